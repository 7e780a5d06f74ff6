/*
 * Registers an account. After checking that both input fields are filled, it builds a UserLogin
 * from the two values, turns it into JSON and sends it with a PayRequest, then reads the reply as
 * a map. When the reply's flag is true, both values are saved to shared preferences, a success
 * dialog is shown and the screen finishes; otherwise the reply's message is shown in a dialog. The
 * toolbar's navigation button and the system back press both just finish the activity.
 */
package com.quavarex.appstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.R;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.bean.UserLogin;
import com.quavarex.appstore.databinding.ActivityZhuceBinding;

import java.util.HashMap;
import java.util.Objects;

import callback.HttpCallback;
import app.dialog.DialogUtils;
import json.JsonException;
import json.JsonUtils;
import keys.MusicKeys;
import okhttp3.MediaType;
import request.PayRequest;

public class ZhuceActivity extends AppCompatActivity {
  private ActivityZhuceBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityZhuceBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    //沉浸式
    ImmersionBar barManager = ImmersionBar.with(this);
    barManager.transparentStatusBar();
    barManager.statusBarColor(R.color.white);
    barManager.navigationBarColor(R.color.white);
    barManager.statusBarDarkFont(true);
    barManager.navigationBarDarkIcon(true);
    barManager.init();
    binding.toolBar.setTitle(MusicKeys.decode("",""));
    setSupportActionBar(binding.toolBar);
    // setSupportActionBar just above supplies the action bar; requireNonNull makes a missing one
    // fail here at once.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolBar.setNavigationOnClickListener(this::onBackClick);
    binding.button.setOnClickListener(this::onRegisterClick);
  }

  // material.search.ScreenClickDispatcher case 7
  public static void onBackClick(ZhuceActivity activity, View view) {
    activity.onBackClick(view);
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  private void onRegisterClick(View view) {
    // TextUtils.isEmpty is true only for null or zero-length text, so a field holding just spaces
    // passes this check.
    if (TextUtils.isEmpty(binding.textInputEditText.getText()) || TextUtils.isEmpty(binding.textInputEditText1.getText())) {
      DialogUtils.showDialog(ZhuceActivity.this, MusicKeys.decode("","")).show();
    } else {
      if (!DialogUtils.isNetworkConnected()) {
        UserLogin userLogin = new UserLogin();
        userLogin.setUsername(String.valueOf(binding.textInputEditText.getText()));
        userLogin.setPassword(String.valueOf(binding.textInputEditText1.getText()));
        String json = new JsonUtils().toJson(userLogin);
        PayRequest request = new PayRequest();
        request.url = MusicKeys.decode("","");
        request.body = json;
        // MediaType.parse gives null for a malformed string, so the body's type depends on this
        // fixed string being well formed.
        request.mediaType = MediaType.parse(MusicKeys.decode("",""));
        request.send().enqueue(new HttpCallback() {
          @Override
          public void onSuccess(int code, Object result) {
            String response = (String) result;
            HashMap<String, Object> responseMap = null;
            String msg = "";
            // Both start with values so they are set even if parsing throws before reaching them.
            Boolean success = false;
            try {
              responseMap = new JsonUtils().fromJson(response, new MapTypeToken6().type);
              msg = String.valueOf(responseMap.get(MusicKeys.decode("","")));
              // Unboxing in the if throws NullPointerException when the flag is missing, which the
              // JsonException catch does not take.
              success = (Boolean) responseMap.get(MusicKeys.decode("",""));
              if (success) {
                // Each apply writes its one key to disk in the background, so both values are in
                // memory at once but saved later.
                Application.sharedPreferences.edit().putString(
                  MusicKeys.decode("",""),String.valueOf(binding.textInputEditText.getText())
                ).apply();
                Application.sharedPreferences.edit().putString(
                  MusicKeys.decode("",""),String.valueOf(binding.textInputEditText1.getText())
                ).apply();
                DialogUtils.buildSuccessDialog(ZhuceActivity.this, msg).show();
                finish();
              } else {
                DialogUtils.showDialog(ZhuceActivity.this, msg).show();
              }
            } catch (JsonException e) {
              // A malformed reply is only printed; the user sees no dialog and stays on the form.
              e.printStackTrace();

            }
          }

          @Override
          public void onFailure(Exception e) {
            // A network failure is only printed, so the user gets no message.
            e.printStackTrace();
          }
        });
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back only finishes this activity, and the toolbar's navigation button reaches here through
    // onBackClick.
    finish();
  }
}
