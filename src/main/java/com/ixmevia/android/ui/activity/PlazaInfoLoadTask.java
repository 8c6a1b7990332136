/*
 * Background job that fetches one plaza's data and reports the outcome as a Message to
 * activity.pageListener. On a response it copies the categories, bases, shops and floor maps into
 * the activity and links shops to floors and categories. It then binds the category, map and floor
 * views and stores the address, description, logo, phone and subscription state. The finally block
 * sends the message on every path: 3 for success, 4 for an HTTP exception with code 0, and 0 plus
 * a text for other failures.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.utils.LogUtil;

import java.io.IOException;

/**
 * 加载商场数据
 */
class PlazaInfoLoadTask implements Runnable {

	private Message message;
	final  PlazaInfoActivity activity;

    PlazaInfoLoadTask(PlazaInfoActivity activity){
    	this.activity=activity;
    }
    
    @Override
    public void run() {
        try {
            message = new Message();
            // The activity's request map is reused, so each run overwrites the city, page and
            // plaza entries; page is always "0".
            activity.request.map.put("city", activity.cityId);
            activity.request.map.put("page", "0");
            activity.request.map.put("plazaId", activity.plazaId);
            LogUtil.error("cityId"+activity.cityId);
            activity.plazaResponse = (PlazaInfoResponse) activity.plazaManager.getPlazaInfo(activity.request.map);

            if (activity.plazaResponse != null) {
                activity.plazaCats = activity.plazaResponse.result.cats;
                activity.plazaBases = activity.plazaResponse.result.bases;
                activity.plazaShops = activity.plazaResponse.result.shops;
                activity.plazaMaps = activity.plazaResponse.result.maps;

                // Set before the binding calls, so if one of them throws a general exception, the
                // catch below replaces it with 0 and the server-error text.
                message.what = 3;
                activity. linkShopsToFloorsAndCats();
                activity. categoryView.bindData(activity.plazaCats, activity.plazaMaps, activity.plazaShops);
                activity. mapView.bindData(activity.plazaShops, activity.plazaMaps);
                activity. floorView.bindData(activity.plazaBases, activity.plazaMaps);
                activity. address = activity.plazaResponse.result.addr1;
                activity. description = activity.plazaResponse.result.descr;
                activity. logoUrl = activity.plazaResponse.result.bLogo;
                activity. plazaPhone = activity.plazaResponse.result.tel;
                activity. subscribedState = activity.plazaResponse.result.subscribed;
            }else {
                message.what = 0;
                message.obj="网络连接已断开,请稍后重试!";
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
        	if (e.getExceptionCode()==0) {
                message.what = 4;
            }else {
                message.what = 0;
                message.obj = "网络请求异常";
            }
        } catch (IOException e) {
        	
        } catch (Exception e) {
            message.what = 0;
            message.obj = "服务器内部错误";
        }finally {
            activity.pageListener.sendMessage(message);
        }
    }
}
