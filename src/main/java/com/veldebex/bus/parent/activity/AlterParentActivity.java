/*
 * Lets a parent edit their name, address and one emergency contact, and choose a new avatar.
 * onCreate reads the ParentDetails passed under the "user" extra and the stored access token;
 * initViews uses the details to prefill the fields. For the avatar, a dialog starts either the
 * camera, which writes into photoFile, or the gallery. onActivityResult sends either image to the
 * system crop action, and the cropped bitmap is shown and saved to a fixed file in the image
 * cache, which initViews loads again next time. The avatar is kept on the device only and is not
 * part of the submitted params. Submitting checks that all four fields are filled, Base64-encodes
 * the text fields and sends them through EditParentDetailsApi with this activity as Callback;
 * success and error both finish the activity.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;
import com.veldebex.common.net.Callback;
import com.veldebex.parent.api.EditParentDetailsApi;
import com.veldebex.ui.dialog.ListDialogBuilder;
import com.veldebex.ui.view.RoundImageView;
import com.veldebex.user.bean.ParentDetails;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlterParentActivity extends BaseActivity implements Callback
{
    private static final String TAG = StudentInfoActivity.class.getSimpleName();

    private RelativeLayout backLayout, submitLayout, avatarLayout;
    private TextView titleView, confirmView;
    private RoundImageView avatarImage;
    private EditText nameEdit, addressEdit, urgencyNameEdit, urgencyTelEdit;
    private String accessToken;
    private EditParentDetailsApi presenter;
    private ParentDetails parentDetails;
    private String text = "";
    /**
     * These request codes tell the camera, gallery and crop results apart in onActivityResult.
     */
    private static final int REQUEST_INSERT = 1;
    private static final int REQUEST_SELECT = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * The crop returns a 300 by 300 pixel square, because aspectX and aspectY are both 1.
     */
    private static final int PROFILE_WIDTH = 300;
    /**
     * The file name is fixed when the activity object is built, so every camera capture in this
     * instance writes to the same path. The REQUEST_INSERT branch reads back that same path.
     */
    File photoFile = new File(StoragePaths.captureDir, createPhotoFileName());

    /**
     * With return-data set to true, the crop sends the bitmap back inline under "data". If the
     * result has no extras, nothing is shown or saved.
     */
    private void handleCropResult(Intent res)
    {
        Bundle extra = res.getExtras();
        if (extra != null)
        {
            Bitmap bmp = extra.getParcelable("data");
            avatarImage.setImageBitmap(bmp);
            saveAvatar(bmp);
        }
    }

    /**
     * Each save overwrites the same "setting_head_pat.jpg", so only the latest avatar is kept. If
     * external storage is not mounted, the user gets a toast and nothing is written.
     */
    private void saveAvatar(Bitmap bmp)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String photoPath = StoragePaths.imageCacheDir + File.separator + "setting_head_pat.jpg";
            ImageUtils.saveBitmap(photoPath, bmp);
        }
        else
        {
            Toast.makeText(this, "头像保存失败,请检查您的SD卡是否有效", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The crop result comes back to onActivityResult as REQUEST_CROP, which then calls
     * handleCropResult.
     */
    private void cropImage(Uri photoUri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", PROFILE_WIDTH);
        intent.putExtra("outputY", PROFILE_WIDTH);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The progress dialog shown here is dismissed by onModifySuccess on success or by onError on
     * failure.
     */
    private void submitRequest(HashMap params)
    {
        showProgressDialog();
        presenter.editParentDetails(params, this);
    }

    /**
     * Relies on onCreate having set parentDetails first. If the "user" extra is missing, the
     * fields stay empty. The presenter is created here, before any submit tap can use it.
     */
    private void initViews()
    {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
        confirmView = (TextView) findViewById(R.id.confirm_tv);
        titleView = (TextView) findViewById(R.id.title_tv);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        avatarImage = (RoundImageView) findViewById(R.id.head_pat);
        nameEdit = (EditText) findViewById(R.id.name_ed);
        addressEdit = (EditText) findViewById(R.id.address_ed);
        urgencyNameEdit = (EditText) findViewById(R.id.alter_urgencyname_ed);
        urgencyTelEdit = (EditText) findViewById(R.id.alter_urgencytel_ed);

        avatarLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        confirmView.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        confirmView.setText("确定");
        titleView.setText("修改资料");
        if (parentDetails != null)
        {
            urgencyNameEdit.setText(parentDetails.getUrgencyName());
            urgencyTelEdit.setText(parentDetails.getUrgencyTel());
            nameEdit.setText(parentDetails.getName());
            addressEdit.setText(parentDetails.getAddress());
        }
        presenter = new EditParentDetailsApi(this);

        // Loads the avatar saved by an earlier crop, if there is one. A file that cannot be
        // decoded is skipped, and the layout's default image stays.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String photoPath = StoragePaths.imageCacheDir + File.separator + "setting_head_pat.jpg";
            if (new File(photoPath).exists())
            {
                Bitmap bmp = BitmapFactory.decodeFile(photoPath);
                if (bmp != null)
                {
                    avatarImage.setImageBitmap(bmp);
                }
            }
        }

    }

    /**
     * Each button starts a different activity for a result. Both results end up in cropImage.
     */
    private void showPickDialog()
    {
        ListDialogBuilder listDialog = new ListDialogBuilder(this);
        listDialog.setTitle(R.string.set_family_info_pick_proflie);
        listDialog.addButton(R.string.set_family_info_pick_camera, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)), REQUEST_INSERT);
            }
        });
        listDialog.addButton(R.string.set_family_info_pick_select, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_SELECT);
            }
        });
        listDialog.setCancelable(true);
        listDialog.create().show();
    }

    private String createPhotoFileName()
    {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG literal text, and the rest is a timestamp to the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public void setResultOk()
    {
        setResult(RESULT_OK);
    }

    /**
     * The action code is not used. The activity closes even on failure, so the edits the user
     * typed are discarded.
     */
    @Override
    public void onError(Exception e, int action)
    {
        dismissProgressDialog();
        Logger.error(TAG, "request error!");
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    public void onSuccess(Object object)
    {
        // The response is cast to JSONObject, but its content is never read.
        onModifySuccess((JSONObject) object);
    }

    public void onModifySuccess(JSONObject responseObject)
    {
        dismissProgressDialog();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        setResultOk();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent res)
    {
        // A cancelled camera, gallery or crop returns here and skips the super call below.
        if (resultCode == RESULT_CANCELED)
        {
            return;
        }
        switch (requestCode)
        {
            case REQUEST_INSERT:
                // The camera result carries no image data, because it was written to photoFile
                // through EXTRA_OUTPUT, so the crop reads that file.
                cropImage(Uri.fromFile(photoFile));
                break;
            case REQUEST_SELECT:
                if (res != null)
                {
                    // The gallery returns the chosen image's content URI in the result data.
                    cropImage(res.getData());
                }
                break;
            case REQUEST_CROP:
                if (res != null)
                {
                    handleCropResult(res);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, res);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_layout:

                // Values are trimmed first, so a field with only spaces counts as empty and is
                // rejected below.
                String address = addressEdit.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                String urgencyName = urgencyNameEdit.getText().toString().trim();
                String urgencyTel = urgencyTelEdit.getText().toString().trim();
                if (address.equals("") || name.equals("") || urgencyName.equals("") || urgencyTel.equals(""))
                {
                    Toast.makeText(this, "请务必完善所有资料",Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                // Base64.DEFAULT appends a line break to each encoded value, and the phone number
                // is sent without encoding. For example, an emergency name "Li" with phone "123"
                // becomes emergenCon [{"name":"TGk=\n","tel":"123"}].
                String encodeAddress = Base64.encodeToString(address.getBytes(), Base64.DEFAULT);
                String encodeName = Base64.encodeToString(name.getBytes(), Base64.DEFAULT);
                String encodeUrgencyName = Base64.encodeToString(urgencyName.getBytes(), Base64.DEFAULT);
                JSONArray urgencyArray = new JSONArray();
                JSONObject urgencyObj = new JSONObject();
                try
                {
                    urgencyObj.accumulate("name", encodeUrgencyName);
                    urgencyObj.accumulate("tel", urgencyTel);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                urgencyArray.put(urgencyObj);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accessToken", accessToken);
                // The fields were already checked as non-empty, and Base64 of non-empty input is
                // never empty, so both keys are always added.
                if (encodeName != null && !encodeName.equals(""))
                {
                    params.put("parentName", encodeName);
                }
                if (encodeAddress != null && !encodeAddress.equals(""))
                {
                    params.put("address", encodeAddress);
                }
                params.put("emergenCon", urgencyArray.toString());

                submitRequest(params);
                }
                break;
            case R.id.avatar_layout:
                showPickDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_parent);
        // parentDetails and accessToken must be set before initViews runs, because it reads
        // parentDetails to prefill the fields.
        parentDetails = (ParentDetails) getIntent().getSerializableExtra("user");
        accessToken = AccessTokenStore.getAccessToken(this);
        initViews();
    }
}
