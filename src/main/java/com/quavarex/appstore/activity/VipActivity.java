/*
 * Lists paid membership goods and starts a payment. On create it styles the screen, requests the
 * goods list and, when the reply's flag is true, shows the parsed list in a horizontal
 * RecyclerView. A toggle group sets the payment type, and the static currentPosition holds the
 * index of the chosen good. Pressing pay with nothing chosen shows a dialog; otherwise payUrl
 * joins fixed parts, a stored preference, a field of the chosen good and the type into a URL, and
 * passes the reply text to BrowserActivity.
 */
package com.quavarex.appstore.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.adapter.PayGoodsAdapter;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.databinding.ActivityVipBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import app.dialog.DialogUtils;
import json.JsonException;
import json.JsonUtils;
import keys.MusicKeys;
import request.PayRequest;
import utils.RoundedCornerTreatment;

public class VipActivity extends AppCompatActivity {
  private ActivityVipBinding binding;
  /**
   * Starts empty and is replaced whole by the parsed list; payUrl indexes it with currentPosition,
   * so that index must lie inside this list.
   */
  private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
  /**
   * Static, so every VipActivity instance shares it; onPayClick compares it with -1, where the
   * Integer is unboxed and == compares numbers.
   */
  public static Integer currentPosition = -1;
  /**
   * Appended last to the pay URL; the toggle listener overwrites it, otherwise it keeps this first
   * value.
   */
  private String type = MusicKeys.decode("","");
  private String value = MusicKeys.decode("","");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // no good is picked on a new screen: the list is empty until its answer comes
    currentPosition = -1;
    binding = ActivityVipBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    ImmersionBar barManager = ImmersionBar.with(this);
    barManager.transparentStatusBar();
    barManager.statusBarColor(R.color.background);
    barManager.navigationBarColor(com.just.agentweb.R.color.white);
    barManager.autoDarkModeEnable(true);
    barManager.init();

    binding.fanhui.setOnClickListener(this::onBackClick);

    //处理圆角
    RoundedCornerTreatment cornerTreatment = new RoundedCornerTreatment(getResources(), 0.0F);
    // Only the top two corners get a 20 dp radius, so the panel behind binding.srl is rounded at
    // the top and square at the bottom.
    ShapeAppearanceModel baseModel = new ShapeAppearanceModel();
    ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(baseModel);
    builder.setTopLeftCornerSize(DialogUtils.dpToPx(this,20.0F));
    builder.setTopRightCornerSize(DialogUtils.dpToPx(this,20.0F));
    ShapeAppearanceModel shapeModel = builder.build();
    MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeModel);
    drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
    // A 16 dp elevation with SHADOW_COMPAT_MODE_ALWAYS makes the drawable paint its own shadow in
    // the given colour, and initializeElevationOverlay reads the overlay settings from this
    // activity's theme.
    drawable.setElevation(DialogUtils.dpToPx(this,16.0F));
    drawable.setShadowColor(0xffeeeeee);
    drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
    drawable.setShadowCompatRotation(0);
    drawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
    drawable.initializeElevationOverlay(this);
    ViewCompat.setBackground(binding.srl, drawable);

    if (!DialogUtils.isNetworkConnected()) {
      PayRequest request = new PayRequest();
      request.url = MusicKeys.decode("","");
      request.send().enqueue(new HttpCallback() {
        @SuppressLint("")
        @Override
        public void onSuccess(int code, Object result) {
          String response = (String) result;
          try {
            HashMap<String, Object> responseMap = new JsonUtils().fromJson(response, new MapTypeToken5().type);
            // Unboxing this Boolean in the if throws NullPointerException when the key is absent
            // and ClassCastException for a non-Boolean value; neither is a JsonException, so the
            // catch below does not take them.
            Boolean success = (Boolean) responseMap.get(MusicKeys.decode("",""));
            if (success) {
              // The matching field is written back to JSON and parsed again with
              // ArrayListTypeToken, which turns the generically parsed value into a list of
              // string-keyed maps.
              String json = new JsonUtils().toJson(responseMap.get(MusicKeys.decode("","")));
              data = new JsonUtils().fromJson(json, new ArrayListTypeToken().type);
              System.out.println(data);
              // 更新 RecyclerView 适配器的数据集
              TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
              PayGoodsAdapter adapter = new PayGoodsAdapter(data);
              LinearLayoutManager layoutManager = new LinearLayoutManager(VipActivity.this, LinearLayoutManager.HORIZONTAL, false);
              // 设置 RecyclerView
              binding.rv.setLayoutManager(layoutManager);
              binding.rv.setAdapter(adapter);
            }
          } catch (JsonException e) {
            // A parse error is only printed; the list stays empty, so currentPosition has nothing
            // to point at.
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(Exception e) {
          // A failed request is only printed, and the screen shows no goods.
          e.printStackTrace();
        }
      });
    }

    //支付方式
    binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
      // type changes only when a button becomes checked; when a button is unchecked, type keeps
      // its previous value.
      if (checkedId == R.id.b1 && isChecked) {
        type = MusicKeys.decode("","");
      }
      if (checkedId == R.id.b2 && isChecked) {
        type = MusicKeys.decode("","");
      }
      if (checkedId == R.id.b3 && isChecked) {
        type = MusicKeys.decode("","");
      }
    });

    //点击支付
    binding.button.setOnClickListener(this::onPayClick);
  }

  // ToolsClickDispatcher 3 and ToggleGroupCheckedListener 0: the pay button and the payment-type toggle
  static void onPayClick(VipActivity activity, View view) {
    activity.onPayClick(view);
  }

  /**
   * Sets the same values as the toggle listener in onCreate, but on the activity passed in.
   */
  static void onToggleChecked(VipActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    if (checkedId == R.id.b1 && isChecked) {
      activity.type = MusicKeys.decode("","");
    }
    if (checkedId == R.id.b2 && isChecked) {
      activity.type = MusicKeys.decode("","");
    }
    if (checkedId == R.id.b3 && isChecked) {
      activity.type = MusicKeys.decode("","");
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onPayClick(View view) {
    // With nothing chosen the value is -1, so a dialog is shown and no request is sent.
    if (VipActivity.currentPosition == -1) {
      DialogUtils.buildDialog(VipActivity.this, MusicKeys.decode("","")).show();
    } else {
      payUrl();
    }
  }
  private  void payUrl(){
    // For example, with currentPosition 2 the third good's field goes into the URL; the preference
    // lookup gives an empty string when its key is not stored.
    String url = MusicKeys.decode("","") + Application.sharedPreferences.getString(MusicKeys.decode("",""),"") + MusicKeys.decode("","")  + data.get(currentPosition).get(MusicKeys.decode("","")) + MusicKeys.decode("","") + type;
    PayRequest request = new PayRequest();
    request.url = url;
    request.send().enqueue(new HttpCallback() {
      @Override
      public void onSuccess(int i, Object o) {
        String response = (String) o;
        // The reply text itself is passed to BrowserActivity as a string extra.
        Intent intent = new Intent(VipActivity.this, BrowserActivity.class);
        intent.putExtra(MusicKeys.decode("",""), response);
        startActivity(intent);
      }

      @Override
      public void onFailure(Exception e) {
        e.printStackTrace();
        // A failed pay request is printed and also reported to the user in a dialog.
        String err = MusicKeys.decode("","");
        DialogUtils.showDialog(VipActivity.this, err).show();
      }
    });
  }

}
