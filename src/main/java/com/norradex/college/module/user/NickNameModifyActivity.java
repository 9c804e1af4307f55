/*
 * Lets the user edit their nickname: the "nick_name" intent extra fills the input, and the title
 * bar's save button checks the text before calling UserApi.updateNickName. On success it shows a
 * message, posts a NickNameChangedEvent carrying the new name, and finishes. A clear button
 * empties the input, and a text watcher shows that button only while the input holds text.
 */
package com.norradex.college.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norradex.base.ui.activity.BaseActivity;
import com.norradex.base.ui.widget.TitleBar;
import com.norradex.base.util.ToastUtil;
import com.norradex.business.core.http.HttpCallback;
import com.norradex.business.core.http.response.BaseResponse;
import com.norradex.college.api.UserApi;
import com.norradex.college.lib.R;
import com.norradex.college.model.NickNameChangedEvent;
import com.norradex.college.util.MessageUtil;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;

public class NickNameModifyActivity extends BaseActivity {
    private EditText nickNameInput;
    private ImageView clearButton;
    private String originalNickName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_modify);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setCenterTitle("修改昵称");
        titleBar.setBackResources(R.mipmap.icon_nave_back_black);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text shows a toast, unchanged text just closes with
                // no request, and only then is the length checked.
                final String nickName = nickNameInput.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                if (nickName.equals(originalNickName)) {
                    finish();
                    return;
                }
                // GBK uses one byte for an ASCII letter and two for a common Chinese character, so
                // "abc" is 3 (rejected), "abcd" is 4 (accepted), two Chinese characters are 4
                // (accepted) and eleven are 22 (rejected).
                int length = nickName.getBytes(Charset.forName("GBK")).length;
                if (length < 4 || length > 20) {
                    ToastUtil.show("请输入4-20个字符，一个汉字为2个字符");
                    return;
                }
                final UserApi userApi = new UserApi();
                userApi.updateNickName(nickName, new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        MessageUtil.show("修改成功", NickNameModifyActivity.this);
                        // Carries the name that was sent, so listeners show it without reloading.
                        NickNameChangedEvent nickNameChangedEvent = new NickNameChangedEvent(nickName);
                        // 通知昵称发生改变
                        EventBus.getDefault().post(nickNameChangedEvent);
                        NickNameModifyActivity.this.finish();
                    }
                });
            }
        });
        clearButton = findViewById(R.id.ic_close);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to "" also makes the watcher hide the button; hiding it here
                // does the same directly.
                clearButton.setVisibility(View.GONE);
                nickNameInput.setText("");
            }
        });
        nickNameInput = findViewById(R.id.et_nickName);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent this becomes null; nickName.equals(null) is then false, so
            // any non-empty entry is length-checked and sent.
            originalNickName = intent.getStringExtra("nick_name");
            if (!TextUtils.isEmpty(originalNickName)) {
                nickNameInput.setText(originalNickName);
                // Places the cursor after the prefilled name.
                nickNameInput.setSelection(originalNickName.length());
                clearButton.setVisibility(View.VISIBLE);
            }
        }
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the input holds at least one character.
                if (s != null && s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

    }
}
