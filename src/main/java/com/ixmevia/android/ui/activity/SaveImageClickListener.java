/*
 * Dialog button handler that saves the given bitmap to the device gallery through MediaStore. The
 * title is the plaza name, then the current floor's name, then the floor suffix, so plaza "A" and
 * floor "3" give "A3层".
 */
package com.ixmevia.android.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ixmevia.android.bean.response.PlazaInfoResponse;

class SaveImageClickListener implements DialogInterface.OnClickListener{

	 final  Bitmap bitmap;
	 final  PlazaFloorActivity activity;
	 
	 SaveImageClickListener(PlazaFloorActivity activity,Bitmap bitmap){
		 
		 this.activity=activity;
		 this.bitmap=bitmap;
	 }

	@Override
	public void onClick(DialogInterface dialog, int which) {

	        PlazaInfoResponse.PlazaMap map = activity.plazaMaps.get(activity.currentFloorIndex);
	        // Any failure from the insert is only printed, so no success toast appears.
	        try {
	        		

	                MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, activity.plazaName+map.name+"层",null);
	                Toast.makeText(activity,"保存成功!",Toast.LENGTH_LONG).show();

	            
	        } catch (Exception e) {
	        	
	            e.printStackTrace();
	        }
	    }  
	
}
