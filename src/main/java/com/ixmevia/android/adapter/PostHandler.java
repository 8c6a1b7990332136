/*
 * Turns LikeTask's message codes into UI changes on the adapter's handler thread. Each handled
 * code first dismisses the loading dialog. Codes 0 and 1 show error text from the message or the
 * response, and 3 shows a fixed text. Code 4 opens a dialog whose button dismisses it. Codes 5 and
 * 6 add or subtract one like on the stored post.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.ViewAnimUtils;
import com.ixmevia.android.viewholder.PostViewHolder;

class PostHandler extends Handler{
	final PostAdapter2 adapter;

	PostHandler(PostAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			adapter.loadingDialog.dismiss();
			String str=(String) msg.obj;
			DialogUtils.showMessage(adapter.context, str);
			break;
		case 1:
			adapter.loadingDialog.dismiss();
			DialogUtils.showMessage(adapter.context, adapter.likeResponse.msg);
			break;		
		case 3:
			adapter.loadingDialog.dismiss();
			DialogUtils.showMessage(adapter.context,
					"\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");
			break;
		case 4:
			adapter.loadingDialog.dismiss();
		
			adapter.reconnectDialog = DialogUtils.showMessageDialog(adapter.context,
					"\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new ReconnectDismissListener(this));
			break;
		case 5:
			adapter.loadingDialog.dismiss();
		PostViewHolder  holder=(PostViewHolder) msg.obj;
			ViewAnimUtils.playLikeAnimation(holder.likeAnimImage,holder.like);
			// likes is parsed once for the label and once for the field, so a count of 7 shows 8
			// and stores 8. The post is then written back at the stored position, and
			// notifyDataSetChanged rebinds the rows so the icon follows liked.
			holder.like.setText(""+(Integer.parseInt(adapter.post.likes)+1));
			adapter.post.likes=""+(Integer.parseInt(adapter.post.likes)+1);
			adapter.post.liked="Y";
			adapter.items.set(adapter.position, adapter.post);
				adapter.notifyDataSetChanged();						
		break;
		case 6:			
			adapter.loadingDialog.dismiss();
			PostViewHolder  holder1=(PostViewHolder) msg.obj;	
			holder1.like.setText(""+(Integer.parseInt(adapter.post.likes)-1));
			adapter.post.likes=""+(Integer.parseInt(adapter.post.likes)-1);	
			adapter.post.liked="N";
			adapter.items.set(adapter.position, adapter.post);
				adapter.notifyDataSetChanged();						
			break;
		default:
			break;
		}
	}
}
