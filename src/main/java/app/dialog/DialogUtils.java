/*
 * Static UI helpers for an Android app: a loading dialog held in static fields, short toasts, a
 * tips dialog, card corner shaping, opening files and links, clipboard reading, a membership
 * expiry check, and small time, text and unit conversions. showLoadingDialog builds a new dialog
 * into loadingDialog on every call. show() also points dialog at that dialog so that isShowing can
 * report on it, and showMessage opens it before queuing a request. Service names, intent actions,
 * formats, preference keys and colours come from MusicKeys.decode, so much of the behaviour
 * depends on what it returns. Both dialog builders change the window layout only after show().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.quavarex.appstore.application.Application;
import com.quavarex.ddfxk1.R;

import java.io.File;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import request.PayRequest;
import keys.MusicKeys;
import shape.CornerUtils;

/**
 * 弹窗类
 */

public final class DialogUtils {

    /**
     * 加载中弹窗
     */
    public static AlertDialog loadingDialog;

    /**
     * 音乐准备中弹窗
     */
    public static Dialog dialog;

    /**
     * True only while the dialog last set by show() is on screen; dialogs from showLoadingDialog
     * or showDownTips called directly are not tracked here.
     */
    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void show(Context context) {
        showLoadingDialog(context);
        // Aliases the dialog field to the new loading dialog so that isShowing follows it.
        dialog = loadingDialog;
    }

    /**
     * 提示消息：各处的提示都是同一种短提示
     */
    public static Toast createDialog(Context context, String msg) {
        // Builds a short-duration Toast without showing it; the caller must call show(). Every
        // other Toast helper below delegates here, so they all behave the same.
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static Toast createErrorDialog(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast createSuccessDialog(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast buildDialog(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast buildSuccessDialog(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast showDialog(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast create(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast make(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast createNotice(Context context, String msg) {
        return createDialog(context, msg);
    }

    public static Toast createMessage(Context context, String msg) {
        return createDialog(context, msg);
    }

    //显示消息
    public static void showMessage(Context context, String msg, CoordinatorLayout coordinatorLayout) {
        // The loading dialog opens before the request is queued; MessageRequestCallback receives
        // the context and layout for its response handling.
        showLoadingDialog(context);
        PayRequest request = new PayRequest();
        // The request body is a decoded prefix followed by the caller's message.
        request.data = MusicKeys.decode("","") + msg;
        request.build().enqueue(new MessageRequestCallback(context, coordinatorLayout));
    }

    /**
     * 格式化时长转换成 分钟和秒
     */

    public static String formatDuration(long duration) {
        // Rounds milliseconds to the nearest whole second using float division, e.g. 125400 ms
        // gives 125.4 s, rounds to 125, then 2 minutes and 5 seconds.
        long totalSeconds = Math.round(duration / 1000f);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // Decoded padding text goes before single-digit minutes and seconds, with decoded
        // separator text between them; in the example both 2 and 5 get the padding.
        String formattedDuration = minutes < 10 ? MusicKeys.decode("","") : "";
        formattedDuration += minutes + MusicKeys.decode("","");
        formattedDuration += (seconds < 10 ? MusicKeys.decode("","") : "");
        formattedDuration += seconds;
        return formattedDuration;
    }


    /**
     * 给卡片设置圆角
     */
    public static void setCardCorners(Context context, MaterialCardView materialCardView, int topLeft, int topRight, int bottomLeft, int bottomRight) {

        // The builder starts from the card's current shape, so edges and other corner settings not
        // touched here are kept.
        ShapeAppearanceModel shapeAppearanceModel = materialCardView.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        shapeAppearanceModelBuilder.setTopLeftCornerSize(dpToPx(context, topLeft));
        shapeAppearanceModelBuilder.setTopRightCornerSize(dpToPx(context, topRight));
        float bottomLeftSize = dpToPx(context, bottomLeft);
        // Only the bottom corners get an explicit rounded treatment; the top corners keep their
        // existing treatment and change only in size.
        shapeAppearanceModelBuilder.setBottomLeftCorner(CornerUtils.createCornerTreatment(CornerFamily.ROUNDED));
        shapeAppearanceModelBuilder.setBottomLeftCornerSize(bottomLeftSize);
        float bottomRightSize = dpToPx(context, bottomRight);
        shapeAppearanceModelBuilder.setBottomRightCorner(CornerUtils.createCornerTreatment(CornerFamily.ROUNDED));
        shapeAppearanceModelBuilder.setBottomRightCornerSize(bottomRightSize);
        ShapeAppearanceModel corneredModel = shapeAppearanceModelBuilder.build();
        materialCardView.setShapeAppearanceModel(corneredModel);
    }


    // 显示加载中 弹窗
    public static void showLoadingDialog(Context context) {
        try {
            // Hides the soft keyboard before the dialog opens. A context that is not an Activity
            // fails the cast below, and the catch skips this step without stopping the dialog.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(MusicKeys.decode("",""));
            if (imm != null) {
                View view = ((Activity) context).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call replaces loadingDialog with a new instance, so the field refers only to the
        // most recent one.
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        View view = View.inflate(context, R.layout.dialog_loading, null);
        loadingDialog.setView(view);
        loadingDialog.show();
        // An unparseable colour text falls back to transparent through parseColor.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(parseColor(MusicKeys.decode("",""))));
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        // Width and height are both 3/5 of the screen width, giving a square window, e.g. 1080 px
        // / 5 * 3 = 648 px with integer division.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        layoutParams.dimAmount = 0.6f;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Color.parseColor for a colour given as hidden text: the hidden-string stand-in hands back
     * no colour text, which Color.parseColor rejects with an exception; such a text gives no
     * colour (transparent) here.
     */
    public static int parseColor(String colour) {
        try {
            return Color.parseColor(colour);
        } catch (IllegalArgumentException | IndexOutOfBoundsException notAColour) {
            // With this fallback, a bad colour string gives an invisible background and no crash.
            return Color.TRANSPARENT;
        }
    }

    //    根据文件路径 打开文件
    public static void openFile(Context context, String filePath) {
        try {
            File file = new File(filePath);
            Uri uri;
            // From API 24, a FileProvider content Uri is built whose authority is the package name
            // plus a decoded suffix; that authority must match a declared provider or
            // getUriForFile throws. Older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() +  MusicKeys.decode("",""), file);
            } else {
                uri = Uri.fromFile(file);
            }
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(MusicKeys.decode("",""));
            intent.addCategory(MusicKeys.decode("",""));
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the file path, so the extension decides which apps can
            // open it.
            intent.setDataAndType(uri, FileTypeLookup.mimeTypeFor(filePath));
            context.startActivity(intent);
        } catch (Exception e) {
            // Every failure, such as no matching provider or no activity to handle the intent, is
            // only logged.
            Log.d( MusicKeys.decode("",""),  MusicKeys.decode("","") + e.toString());
        }
    }

    //判断会员有效期是否过期 true:未过期 false:过期
    public static Boolean isMembershipValid() {
        // When the decoded flag is false or absent, the user counts as valid and no date is read.
        if (!Application.preferences.getBoolean(MusicKeys.decode("",""), false)) {
            return true;
        }
        try {
            String expireTime = Application.preferences.getString(MusicKeys.decode("",""), "");
            if (!"".equals(expireTime)) {
                // The pattern is decoded text and uses the default locale. A parse failure goes to
                // the catch and returns false.
                Date date = new SimpleDateFormat(MusicKeys.decode("","")).parse(expireTime);
                // Valid only if the expiry is strictly later than now; an empty stored string also
                // ends in false below.
                return date != null && date.getTime() > System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by screen density and truncates, e.g. 10 dp at density 2.75 gives 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String substringBetween(String str, String open, String close) {
        // If open is absent, indexOf returns -1, so the cut starts at open.length() - 1, e.g.
        // "abc" with open "xy" gives "bc".
        int beginIndex = str.indexOf(open) + open.length();
        String first = str.substring(beginIndex);
        // An empty close returns everything after open.
        if (close.equals("")) {
            return first;
        }
        // For "a[b]c" with "[" and "]", first is "b]c" and endIndex is 1, giving "b". A missing
        // close makes endIndex -1, and substring then throws.
        int endIndex = first.indexOf(close);
        return first.substring(0, endIndex);
    }

    public static void showDownTips(Context context, DialogCallback listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_tips, null);
        // This local dialog shadows the static field, so isShowing does not see it.
        final Dialog dialog = new MaterialAlertDialogBuilder(context).setView(view).create();


        // A transparent window background lets the inflated layout draw its own shape.
        if (dialog.getWindow() != null) {//使Dialog弹框背景透明
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // DialogShowListener gets the inflated view and the callback when the dialog appears.
        dialog.setOnShowListener(new DialogShowListener(view, listener));
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 80% of the screen width, e.g. 1080 / 10 * 8 = 864 px.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8; //设置对话框宽度，最好是手机宽度的80%
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Same tips dialog as showDownTips; showChoiceDialog below is the same.
     */
    public static void showOptionsDialog(Context context, DialogCallback listener) {
        showDownTips(context, listener);
    }

    public static void showChoiceDialog(Context context, DialogCallback listener) {
        showDownTips(context, listener);
    }

    /**
     * Three outcomes, each given the dialog it came from; showDownTips passes this to
     * DialogShowListener.
     */
    public interface DialogCallback {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);

        void onNeutralClick(DialogInterface dialog);
    }

    /**
     * Puts a clip on the clipboard, where there is one: a clipboard looked up under hidden text is
     * not found (the stand-in gives no service name), as getClipboardText also allows.
     */
    public static void setPrimaryClip(ClipboardManager clipboard, ClipData clip) {
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getClipboardText(Context context) {
        // The service name is decoded. A null manager, no clip or an empty clip returns "", and an
        // item with null text also yields "".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(MusicKeys.decode("",""));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData.getItemCount() > 0) {
                return Objects.toString(clipData.getItemAt(0).getText(), "");
            }
        }
        return "";
    }


    /**
     * @return 是否有指定名称的网络接口处于启用状态
     */
    public static boolean isNetworkConnected() {
        // Collects the names of interfaces that are up; the check below is a name match, not a
        // reachability test.
        List<String> list = new ArrayList<>();
        try {
            // Any exception during enumeration ends the loop early, leaving whatever names were
            // gathered so far.
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (netInterface.isUp()) {
                    list.add(netInterface.getName());
                }
            }
        } catch (Exception ignored) {
        }
        // True when either of the two decoded interface names is among those that are up.
        return list.contains(MusicKeys.decode("","")) || list.contains(MusicKeys.decode("",""));
    }

    //    用浏览器打开链接
    public static void openLink(Context context, String url) {
        try {
            // Any failure to start the viewer is silently ignored.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    //    用拼接的 Uri 启动 Intent
    public static void openUrl(Context context, String url) {
        // The intent has no action, only data formed from a decoded prefix and the url; any launch
        // failure is swallowed.
        Intent intent = new Intent();
        intent.setData( Uri.parse(MusicKeys.decode("","") + url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
