package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Avatar from the camera: the picture is written to the fragment's photoFile, and request 1 crops
 * it.
 */
class CameraListener implements View.OnClickListener {

    private final PersonalFragment fragment;

    CameraListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile));
        fragment.startActivityForResult(intent, 1);
    }
}
