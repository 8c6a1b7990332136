/*
 * Turns message codes posted to the plaza page into UI changes on the handler's thread: error
 * text, the empty layout with a retry button, a timeout dialog, or a city-switch confirmation.
 * Codes without a case, including the 5 and 7 that CityLocateTask sends, fall to the default and
 * change nothing.
 */
package com.ixmevia.android.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class PlazaHandler extends Handler {
	
	final PlazaPage plazaPage;
	/**
	 * Set only by code 4, so DismissTimeoutListener can close that dialog later.
	 */
	Dialog errorDialog;

	PlazaHandler(PlazaPage plazaPage) {
		this.plazaPage = plazaPage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Code 0 expects msg.obj to be a String; any other type throws ClassCastException
			// here.
			String errorString = (String) msg.obj;
			DialogUtils.showMessage(plazaPage.context, "出错" + errorString);
			break;
		case 1:
			plazaPage.loadingDialog.dismiss();
			plazaPage.emptyLayout.setVisibility(View.VISIBLE);
			plazaPage.retryButton
					.setOnClickListener(new RetryConnectButtonListener(this));
			plazaPage.plazaList.setVisibility(View.GONE);

			break;
		case 3:
			plazaPage.loadingDialog.dismiss();
			plazaPage.emptyLayout.setVisibility(View.VISIBLE);
			plazaPage.retryButton.setText("请点击重新连接");
			plazaPage.retryButton
					.setOnClickListener(new RetryConnectListener(this));
			plazaPage.plazaList.setVisibility(View.GONE);
			break;

		case 4:
			// 请点击重新连接
			plazaPage.loadingDialog.dismiss();
			plazaPage.retryButton.setText("请点击重新连接");
			// The empty layout appears only when nothing is listed. With rows already shown, a
			// timeout keeps them and only shows the dialog.
			if (plazaPage.plazaAdapter == null
					|| plazaPage.plazaAdapter.getCount() == 0) {
				plazaPage.emptyLayout.setVisibility(View.VISIBLE);
			}
			plazaPage.retryButton
					.setOnClickListener(new ShowDialogClickListener(this));
			errorDialog = DialogUtils.showMessageDialog(plazaPage.context,
					"连接超时，请稍候重试!", new DismissTimeoutListener(this));

			break;

		case 6:
			// Uses the cityName that CityLocateTask just stored. Cancel only closes the dialog;
			// confirm reloads plazas for the new city.
			AlertDialog dialog = DialogUtils.createConfirmDialog(plazaPage.context, "定位在"
					+ plazaPage.cityName + "是否为您切换?");
			((TextView) dialog.findViewById(R.id.dismiss_btn))
					.setOnClickListener(new CancelLocateListener(this, dialog));
			((TextView) dialog
					.findViewById(R.id.confirm_btn))
					.setOnClickListener(new ConfirmLocateListener(this, dialog));
			dialog.show();
			break;

		default:
			break;
		}
	}
}
