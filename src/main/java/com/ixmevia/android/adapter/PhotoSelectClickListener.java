/*
 * Toggles a photo's selection when its select icon is tapped. First it snapshots the editor state
 * of the photo at selectedIndex (drawable status, cropped bitmap and tag) into imageStates and the
 * application. It then either deselects the tapped path, clearing its saved state and sending
 * messageRemove, or adds it, up to four, sending messageAdd with the path. In every non-camera
 * case the tapped position then becomes selectedIndex.
 */
package com.ixmevia.android.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.viewholder.ViewHolder;

class PhotoSelectClickListener implements View.OnClickListener{
	final ImageView selectIcon;
	final ImageView overlayView;
	final PhotoSelectAdapter adapter;
	final ViewHolder holder;
	final String path;
	
	PhotoSelectClickListener(PhotoSelectAdapter a, ViewHolder holder,String path,ImageView selectIcon,ImageView overlayView) {
		this.adapter = a;
		this.holder = holder;
		this.path = path;
		this.selectIcon=selectIcon;
		this.overlayView=overlayView;
	}
	@Override
	public void onClick(View v) {
		// The camera tile has no selection, so a tap there is only logged.
		if(holder.getPosition() == 0){
			LogUtil.error("helper:"+holder.getPosition());
		}else{
			// save the crop and tag state of the previously selected photo
			if(adapter.selectedIndex>-1){
				// Saves only when the photo at selectedIndex is still selected; since paths are
				// added only when absent, at most one entry matches.
				for (int i = 0; i < adapter.selectedPaths.size(); i++) {
					String selectedPath=adapter.selectedPaths.get(i);
					if(selectedPath.equals(adapter.items.get(adapter.selectedIndex))){
						ImageandTagStateInfo imagestate=new ImageandTagStateInfo();
						adapter.drawableStatus=adapter.imageView.getDrawableStatus();
						DrawableStatus drawableStatusre=new DrawableStatus(adapter.drawableStatus);
						imagestate.setStatus(drawableStatusre);
						imagestate.setBitmap(adapter.imageView.getCropImage());
						
						// When tags exist, the first one is stored and the tags are cleared so the
						// next photo opens without them; with none, a null tag is stored.
						if(adapter.tagImageView.getTagViewList()!=null&&adapter.tagImageView.getTagViewList().size()>0){
							imagestate.setImageTagVO(adapter.tagImageView.getImagetagvo());
							adapter.tagImageView.clearTags();
						}else{
							imagestate.setImageTagVO(null);
						}
						
						adapter.imageStates.put(adapter.items.get(adapter.selectedIndex), imagestate);
						adapter.app.setImageStates(adapter.imageStates);
							}
						}
					}
					
					
					// Deselecting clears the saved state both in the adapter's map and, when
					// present, in the application's map.
					if(adapter.selectedPaths.contains(path)){
						adapter.imageStates.put(path, null);
						adapter.selectedPaths.remove(path);
						if(adapter.app.getImageStates()!=null){
							adapter.app.removeImageState(path);
						}
						selectIcon.setImageResource(R.drawable.photo_unselect);
						overlayView.setColorFilter(null);
						adapter.pendingPath = null;
						Message msg = adapter.handler.obtainMessage();
						msg.what = PhotoSelectAdapter.messageRemove;
						adapter.handler.sendMessage(msg);
					}else{
						// A size above 3 means four photos are already chosen, e.g. size 4 shows
						// the limit dialog and adds nothing. selectedIndex is still updated below
						// in that case.
						if(adapter.selectedPaths.size()>3){
							DialogUtils.showMessage(adapter.context, "最多只能选择4张图片！");
						}else{
							adapter.selectedPaths.add(path);
							Message msg = adapter.handler.obtainMessage();
							msg.obj = path;
							msg.what = PhotoSelectAdapter.messageAdd;
							adapter.handler.sendMessage(msg);
							selectIcon.setImageResource(R.drawable.photo_selected);
							overlayView.setColorFilter(Color.parseColor("#77000000"));
						}
					}
					adapter.selectedIndex = holder.getPosition();
				}
				
	}
}
