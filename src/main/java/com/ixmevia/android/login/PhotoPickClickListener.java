/*
 * One click handler for the fragment's photo menu that branches on the clicked view's id. The
 * camera entry starts ACTION_IMAGE_CAPTURE with a target file, the album entry starts an image
 * pick from external storage, and the scan entry only closes the menu. The two started activities
 * use request codes 13 and 14 through AppUtils.startActivityForResultSafely, and both then dismiss
 * owner.menuPopup.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.File;

/** 图片选取点击事件 */
class PhotoPickClickListener implements View.OnClickListener{

    final MyProfileFragment owner;

    PhotoPickClickListener(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_photograph:
                // The same timestamp name is kept on the fragment and in the static
                // MainActivity.imageName, so both hold the name of the file the camera writes:
                // token plus ".jpg" in the "bitmap" directory.
                owner.token = DateUtils.formatTime(System.currentTimeMillis());// 创建文件名
                MainActivity.imageName = owner.token;
                Intent intent0 = new
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent0.putExtra(MediaStore.EXTRA_OUTPUT,// 将拍摄的照片保存到指定文件夹
                        Uri.fromFile(new File(FileUtils
                                .getDirectory("bitmap"),
                                owner.token + ".jpg")));
                AppUtils.startActivityForResultSafely(
                        intent0, 13);

                owner.menuPopup.dismiss();

                break;
            case R.id.layout_record:
                // The null data given to the constructor is replaced by setDataAndType, which
                // limits the pick to images from external storage.
                Intent intent01 = new Intent(Intent.ACTION_PICK, null);
                intent01.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                AppUtils.startActivityForResultSafely(intent01, 14);
                owner.menuPopup.dismiss();

                break;

            case R.id.lyt_qr_scan:
                owner.menuPopup.dismiss();
                break;

            default:
                break;
        }
    }
}
