package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Avatar from the album: the picked picture's URI comes back to request 2, which crops it.
 */
class AlbumListener implements View.OnClickListener {

    private final PersonalFragment fragment;

    AlbumListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, 2);
    }
}
