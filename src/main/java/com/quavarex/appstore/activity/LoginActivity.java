/*
 * Login screen: onCreate styles the system bars and toolbar and wires up the back arrow, the
 * register link and the login button. The login button packs both text fields into a UserLogin,
 * turns it into JSON and sends it through an asynchronous PayRequest. The callback shows the raw
 * reply, parses it, and on a true flag stores the credentials and two reply values in the shared
 * preferences before finishing. onResume refills both fields from those preferences. initData runs
 * only after a successful login with the intent flag set; it fetches a map and passes it to
 * MainActivity.
 */
package com.quavarex.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.bean.UserLogin;
import com.quavarex.appstore.databinding.ActivityLoginBinding;
import com.quavarex.ddfxk1.R;

import callback.HttpCallback;
import app.dialog.DialogUtils;
import request.PayRequest;
import json.JsonException;
import json.JsonUtils;
import keys.MusicKeys;
import listener.DialogShowListener;
import sign.Signer;

import java.util.HashMap;
import java.util.Objects;

public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so every later view lookup goes through
        // it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 设置沉浸式状态栏和导航栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(com.just.agentweb.R.color.white);
        immersionBar.navigationBarColor(com.just.agentweb.R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.init();
        binding.toolBar.setTitle(MusicKeys.getkey("", ""));
        // setSupportActionBar must run before getSupportActionBar, or the requireNonNull below
        // would throw.
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // 显示返回箭头
        getSupportActionBar().setHomeButtonEnabled(true); // 启用返回按钮
        // These method references turn the private single-View handlers into View.OnClickListener
        // instances.
        binding.toolBar.setNavigationOnClickListener(this::onBackClick);
        binding.register.setOnClickListener(this::openRegister);
        binding.button.setOnClickListener(this::onLoginClick);
    }

    // material.search.ViewClickDispatcher case 2 and ActivityClickDispatcher 1
    public static void openRegister(LoginActivity activity, View v) {
        activity.openRegister(v);
    }

    static void onBackClick(LoginActivity activity, View v) {
        activity.onBackClick(v);
    }

    private void openRegister(View v) {
        startActivity(new Intent(this, ZhuceActivity.class));
    }

    private void onBackClick(View v) {
        // The arrow goes through onBackPressed, so it also ends in finishAffinity instead of just
        // leaving this screen.
        onBackPressed();
    }

    private void onLoginClick(View v) {
        // Both fields must be non-empty; otherwise the else branch shows an error dialog and
        // nothing is sent.
        if (!TextUtils.isEmpty(binding.textInputEditText.getText()) && !TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            if (!DialogUtils.isNetworkConnected()){
                UserLogin userLogin = new UserLogin();
                userLogin.setUsername(String.valueOf(binding.textInputEditText.getText()));
                userLogin.setPassword(String.valueOf(binding.textInputEditText1.getText()));
                JsonUtils jsonUtils = new JsonUtils();
                String json = jsonUtils.toJson(userLogin);
                PayRequest submit = new PayRequest();
                submit.key = MusicKeys.getkey("", "");
                submit.body = json;
                submit.sign = Signer.Companion.sign(MusicKeys.getkey("", ""));
                // enqueue returns at once and the callback fires later, which is why the fields
                // are read again inside it.
                submit.newCall().enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, Object result) {
                        // The result is cast to String; the raw reply text is shown in the dialog
                        // and also parsed below.
                        String message = (String) result;
                        // 创建AlertDialog
                        AlertDialog dialog = new MaterialAlertDialogBuilder(LoginActivity.this)
                                .setPositiveButton(MusicKeys.getkey("", ""),    null)
                                .setNegativeButton(MusicKeys.getkey("", ""),     null)
                                .create();
                        dialog.setTitle("");
                        dialog.setMessage(message);
                        dialog.setOnShowListener(new DialogShowListener(dialog, LoginActivity.this, message));
                        dialog.show();
                        // 设置对话框的宽度
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        int windowWidth = LoginActivity.this.getResources().getDisplayMetrics().widthPixels;
                        // The integer division happens first: a 1080 px screen gives 108 * 9 = 972
                        // px, and 1085 px also gives 972 because the remainder is dropped.
                        params.width =   windowWidth / 10 * 9; // 宽度设置为屏幕宽度的0.9倍
                        dialog.getWindow().setAttributes(params);
                        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
                        try {
                            JsonUtils jsonUtils = new JsonUtils();
                            HashMap response = jsonUtils.fromJson(message, new HashMapTypeToken22().type);
                            // The nested reply value is turned back into JSON and parsed again so
                            // it comes out as a HashMap whose fields can be read.
                            HashMap data = jsonUtils.fromJson(jsonUtils.toJson(response.get(MusicKeys.getkey("", ""))), new HashMapTypeToken3().type);
                            String msg = String.valueOf(response.get(MusicKeys.getkey("", "")));
                            // The value under this key is unboxed to boolean and chooses the
                            // success branch or the error branch.
                            if ((boolean) response.get(MusicKeys.getkey("", ""))) {
                                // Each apply writes in the background, and each of the four edits
                                // is committed on its own.
                                Application.sharedPreferences.edit().putString(MusicKeys.getkey("", ""), String.valueOf(binding.textInputEditText.getText())).apply();
                                Application.sharedPreferences.edit().putString(MusicKeys.getkey("", ""), String.valueOf(binding.textInputEditText1.getText())).apply();
                                Application.sharedPreferences.edit().putString(MusicKeys.getkey("", ""), String.valueOf(data.get(MusicKeys.getkey("", "")))).apply();
                                Application.sharedPreferences.edit().putString(MusicKeys.getkey("", ""), String.valueOf(data.get(MusicKeys.getkey("", "")))).apply();
                                DialogUtils.createSuccessDialog(LoginActivity.this, msg).show();
                                // initData's request is asynchronous, so finish runs before its
                                // callback starts MainActivity from this activity's context.
                                if (getIntent().getBooleanExtra(MusicKeys.getkey("", ""),false)){
                                    initData();
                                }
                                finish();
                            }  else {
                                DialogUtils.createErrorDialog(LoginActivity.this, msg).show();
                            }
                        } catch (JsonException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // A network failure is only logged, and the user sees no dialog.
                        exception.printStackTrace();
                    }
                });
            }
        }else {
            DialogUtils.createErrorDialog(this, MusicKeys.getkey("", "")).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate and on every return, for example from the register screen, so
        // stored values replace whatever was typed; a missing key gives "".
        binding.textInputEditText.setText(Application.sharedPreferences.getString(MusicKeys.getkey("", ""),""));
        binding.textInputEditText1.setText(Application.sharedPreferences.getString(MusicKeys.getkey("", ""),""));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back leaves that stack instead of returning to the previous screen.
        finishAffinity();
    }

    /**
     * Unlike the login request, this one has no body or sign; only the key is set.
     */
    private void initData(){
        PayRequest request = new PayRequest();
        request.key = MusicKeys.getkey("", "");
        request.newCall().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                String message = (String) result;
                JsonUtils jsonUtils = new JsonUtils();
                // The reply is parsed into a HashMap, which is Serializable, so putExtra can carry
                // it to MainActivity.
                HashMap data = jsonUtils.fromJson(message, new MapTypeToken2().type);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra(MusicKeys.getkey("", ""), data);
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception exception) {
                // If this request fails, MainActivity is never started, and this activity has
                // already finished.
                exception.printStackTrace();
            }
        });
    }
}
