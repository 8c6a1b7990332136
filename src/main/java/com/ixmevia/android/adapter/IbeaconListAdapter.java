/*
 * Binds beacon messages to rows that show an image, title, content, a source label and an action
 * button. Rows are read from items2, which setItems fills, not from the list passed to the
 * constructor, so setItems must be called before the list asks for views. The constructor sets up
 * the shared image loader with a default configuration if it is not yet initialised. Each bind
 * attaches a new click listener that opens the item's detail screen.
 */
package com.ixmevia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.IbeaconInfoResponse.IbeaconData;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.ButtonRowHolder;

import java.util.List;

public class IbeaconListAdapter extends  ListBaseAdapter<IbeaconData> {
	
	List<IbeaconData> items2;
	private ButtonRowHolder holder;
	private ImageLoader imageLoader;
	IbeaconData current;
	public IbeaconListAdapter(List<IbeaconData> items) {
		super(items);
		// The image loader is a process-wide singleton; whichever adapter first finds it
		// uninitialised sets it up, and later checks skip this.
		if( !ImageLoader.getInstance().isInited())
			imageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
	}
	
	public void setItems(List<IbeaconData> items){
		this.items2=items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
       // current and holder are fields overwritten on every bind, so they only describe the row
       // bound most recently.
       current = items2.get(position);
       
       
		if(null == convertView){
			convertView = View.inflate( AppUtils.getAppContext(), R.layout.roundimage_maptitle_row, null);
			holder = new ButtonRowHolder();
			holder.image = (ImageView)convertView.findViewById(R.id.ibeaconlist_row_image);
			holder.title = (TextView)convertView.findViewById(R.id.ibeaconlist_row_title);
			holder.subtitle = (TextView)convertView.findViewById(R.id.ibeaconlist_row_subtitle);
			holder.note=(TextView)convertView.findViewById(R.id.ibeaconlist_row_content);
			holder.actionButton=(Button)convertView.findViewById(R.id.ibeaconlist_row_btn);
			holder.badge=(ImageView)convertView.findViewById(R.id.unread_badge);
			convertView.setTag(holder);			
		}else{
			holder = (ButtonRowHolder)convertView.getTag();
		}
		imageLoader.getInstance().displayImage(current.headImg, holder.image,
				ImageOptions.defaultOptions());

		// Joining with an empty string turns a null title or content into the text null, instead
		// of passing null to setText.
		holder.title.setText("" + current.title);
		holder.note.setText("" + current.content);
		// type must not be null and is compared case-insensitively. W and S get source labels. Any
		// other value leaves the subtitle as it was, which on a recycled row is the previous
		// item's label.
		if(current.type.equalsIgnoreCase("W")){
			holder.subtitle.setText("来自微信摇一摇");
		}else if(current.type.equalsIgnoreCase("S")){
			holder.subtitle.setText("来自门店");
		}
		// A new listener on every bind carries this row's position and replaces any listener left
		// from the row's earlier use.
		holder.actionButton.setOnClickListener(new IbeaconClickListener(this,position));
		
		return convertView;
	}

	

}
