package com.valrerix.lemon.util.map;

import android.support.v4.app.FragmentActivity;

import com.valrerix.lemon.entity.user.ImageData;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.NoticeDialog;
import com.valrerix.lemon.repository.UserRepository;

public class MainImageUtil {

    /**
     * Fetches the home image and shows it in a NoticeDialog over the given screen.
     */
    public static void getImage(FragmentActivity activity) {
        UserRepository.getInstance().requestImage(activity, new DataListener<ImageData>(false) {
            @Override
            public void onSuccess(ImageData result) {
                NoticeDialog.newInstance(result.img).show(activity, "noticeDialog");
            }
        });
    }
}
