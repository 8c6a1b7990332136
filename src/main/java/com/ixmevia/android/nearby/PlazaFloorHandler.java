/*
 * Receives messages posted by the floor view; the switch has no cases, so every message, including
 * what 2, is ignored.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;

class PlazaFloorHandler extends Handler{

    final PlazaFloorView plazaView;
    
    PlazaFloorHandler(PlazaFloorView rt){
        plazaView = rt;
    }

    @Override
    public void handleMessage(Message msg) {
        
        switch (msg.what) {

        }
    }
    
}
