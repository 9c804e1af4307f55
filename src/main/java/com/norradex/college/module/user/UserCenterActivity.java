/*
 * Shows the user's profile from the intent extras "phone", "nick_name" and "avatarUrl", and lets
 * the user change the avatar and nickname. Nickname edits open NickNameModifyActivity; the
 * EventBus subscription updates the shown name when a NickNameChangedEvent arrives. Avatar changes
 * pass through onActivityResult: a camera or gallery result leads to a crop, and the cropped
 * bitmap is compressed, saved to a file, shown with Glide and uploaded with UserApi.updateAvatar.
 * photoUri and cropUri carry the image location between these steps.
 */
package com.norradex.college.module.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norradex.base.common.image.AvatarTransformation;
import com.norradex.base.ui.activity.BaseActivity;
import com.norradex.base.ui.widget.TitleBar;
import com.norradex.base.util.BitmapUtil;
import com.norradex.base.util.FileUtil;
import com.norradex.base.util.PhotoUtil;
import com.norradex.base.util.ToastUtil;
import com.norradex.base.util.UriUtil;
import com.norradex.business.core.http.HttpCallback;
import com.norradex.business.core.http.response.BaseResponse;
import com.norradex.college.api.UserApi;
import com.norradex.college.lib.R;
import com.norradex.college.model.NickNameChangedEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改个人信息的界面
 */
public class UserCenterActivity extends BaseActivity {
    /**
     * At most one chooser dialog is kept; showAvatarDialog dismisses the old one before building a
     * new one.
     */
    private AlertDialog dialog;
    private Uri photoUri, cropUri;
    private UserApi userApi = new UserApi();
    private TitleBar titleBar;

    /**
     * Replaced by onNickNameChanged, so the next edit screen is opened with the latest name.
     */
    String nickName;
    String avatarUrl;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView phoneView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameChanged(NickNameChangedEvent event) {
        if (event == null) {
            return;
        }
        // The field is updated as well as the view, because the rl_nick_name click passes this
        // field on.
        nickName = event.newNickName;
        nickNameView.setText(nickName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        Intent intent = getIntent();
        // With no intent the screen closes before registering on EventBus or binding any view.
        if (intent == null) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        String phone = intent.getStringExtra("phone");
        nickName = intent.getStringExtra("nick_name");
        avatarUrl = intent.getStringExtra("avatarUrl");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setCenterTitle("个人中心");
        titleBar.setBackResources(R.mipmap.icon_nave_back_black);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        avatarView = findViewById(R.id.iv_avator);
        nickNameView = findViewById(R.id.tv_nick_name);
        if (!TextUtils.isEmpty(nickName)) {
            nickNameView.setText(nickName);
        }
        // 设置头像
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The default icon shows while loading; the avatar transformation is applied and the
            // animation is turned off.
            Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.icon_user_default)
                    .dontAnimate()
                    .transform(new AvatarTransformation(this))
                    .into(avatarView);
        }
        phoneView = findViewById(R.id.tv_phone);
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText(phone);
        }
        findViewById(R.id.rl_avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarDialog();
            }
        });
        findViewById(R.id.rl_nick_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, NickNameModifyActivity.class);
                // Sent under "nick_name", which the edit screen reads as its original name.
                intent.putExtra("nick_name", nickName);
                startActivity(intent);
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private void showAvatarDialog() {
        dismissDialog();
        dialog = new AlertDialog.Builder(this).setItems(new String[]{"拍照", "相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 is the gallery.
                        if (which == 0) {
                            // The returned Uri is kept so the camera result branch can crop from
                            // it.
                            photoUri = PhotoUtil.takePhoto(UserCenterActivity.this,
                                    FileUtil.getCacheImagePick());
                        } else {
                            PhotoUtil.pickFromGallery(UserCenterActivity.this);
                        }
                    }
                }).create();
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored, but super.onActivityResult is still called.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相册选图
                case 901:
                    // On SDK 19 and later the Uri is turned into a file path with UriUtil and back
                    // into a Uri; on older versions the returned Uri is used directly.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String photoPath = UriUtil.getPath(this, data.getData());
                        photoUri = PhotoUtil.pathToUri(this, photoPath);
                    } else {
                        photoUri = data.getData();
                    }
                    // The crop is written to the cache image file, and the crop result handled
                    // below follows from it.
                    cropUri = Uri.fromFile(new File(FileUtil.getCacheImagePick()));
                    PhotoUtil.cropImage(this, photoUri, cropUri);
                    break;
                // 拍照
                case 902:
                    // photoUri is set only when the camera was started from this instance, so the
                    // crop is skipped otherwise.
                    if (photoUri != null) {
                        cropUri = Uri.fromFile(new File(FileUtil.getCacheImagePick()));
                        PhotoUtil.cropImage(this, photoUri, cropUri);
                    }
                    break;
                // 裁剪结果
                case 903:
                    if (data != null) {
                        try {
                            Bitmap bitmap = null;
                            // The crop result holds either a bitmap under the "data" extra or a
                            // Uri that is loaded through MediaStore.
                            if (data.getData() == null) {
                                bitmap = data.getParcelableExtra("data");
                            } else {
                                Uri uri = data.getData();
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            }
                            // Compress, save, show the local file at once, then upload; an
                            // exception at any step shows the failure toast and nothing is
                            // uploaded.
                            Bitmap result = BitmapUtil.compress(bitmap);
                            final String fullPath = BitmapUtil.saveToFile(result);
                            Glide.with(this)
                                    .load(fullPath)
                                    .dontAnimate().placeholder(R.mipmap.icon_user_default)
                                    .transform(new AvatarTransformation(this))
                                    .into(avatarView);
                            uploadAvatar(fullPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("上传头像失败");
                        }

                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar(String fullPath) {
        // Only success is reported here, with a toast; the local file is already on screen either
        // way.
        userApi.updateAvatar(fullPath, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                ToastUtil.show("上传头像成功");
            }
        });
    }
}
