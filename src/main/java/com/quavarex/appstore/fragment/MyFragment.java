/*
 * Fills a fragment's views from static data held by FirstActivity, with header texts taken from
 * four_config and four item rows taken from fourItem, and gives each row its own click handler. A
 * row click compares a value read from that row's map against a decoded constant. On a match it
 * starts BrowserActivity with two extras; otherwise it parses a Uri from the row and starts an
 * implicit intent. The icon card opens a bottom sheet where confirmLockPassword stores a lock
 * password in private SharedPreferences once both entries match. Static forwarders let callers
 * outside the class reach the private handlers, and lazyLoad and onShow apply the same system bar
 * styling.
 */
package com.quavarex.appstore.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.DialogLockBinding;
import com.quavarex.appstore.databinding.FragmentMyBinding;
import com.quavarex.ddfxk1.R;

import java.util.Objects;

import keys.MusicKeys;

import app.dialog.DialogUtils;
import app.home.BottomSheetActionListener;
import app.home.BottomSheetClickListener;
import app.home.BottomSheetShowListener;

public class MyFragment extends BaseFragment<FragmentMyBinding> {
    private String str;
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMyBinding binding, FragmentActivity fragmentActivity) {
        ViewTextHelper.setTextFromMap("", "", FirstActivity.four_config, binding.title);
        ViewTextHelper.setTextFromMap("", "", FirstActivity.four_config, binding.subtitle);
        ViewTextHelper.setTextFromMap("", "", FirstActivity.four_config, binding.name);
        ViewTextHelper.setTextFromMap("", "", FirstActivity.four_config, binding.content);
        ViewTextHelper.setTextFromMap("", "", FirstActivity.four_config, binding.size);
        // The first card gets 12 for its first two corner arguments and 0 for the last two, while
        // the second card gets 24 for all four.
        DialogUtils.setCardCorners(context, binding.cardOne, 12, 12, 0, 0);
        DialogUtils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.one.setOnClickListener(this::openDownloads);
        binding.two.setOnClickListener(this::shareFourConfig);
        binding.three.setOnClickListener(this::shareFourConfigAgain);
        // Rows are bound in order 0 to 3 inside one try. If fourItem holds only two entries,
        // get(2) throws IndexOutOfBoundsException, rows one and two keep their text and listeners,
        // and rows three and four stay unbound. A null fourItem binds no row at all.
        try {
            binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(MusicKeys.decode("", ""))));
            binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(MusicKeys.decode("", ""))));
            binding.itemOne.setOnClickListener(this::openItemOne);
            binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(MusicKeys.decode("", ""))));
            binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(MusicKeys.decode("", ""))));
            binding.itemTwo.setOnClickListener(this::openItemTwo);
            binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(MusicKeys.decode("", ""))));
            binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(MusicKeys.decode("", ""))));
            binding.itemThree.setOnClickListener(this::openItemThree);
            binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(MusicKeys.decode("", ""))));
            binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(MusicKeys.decode("", ""))));
            binding.itemFour.setOnClickListener(this::openItemFour);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        // This is placed after the try, so the lock dialog stays reachable even when row data is
        // short or missing.
        binding.iconCard.setOnClickListener(this::showLockDialog);
    }
    /**
     * Uses an explicit intent to DownloadActivity and does not read the clicked view.
     */
    private void openDownloads(View view) {
        Intent intent = new Intent(context, DownloadActivity.class);
        startActivity(intent);
    }
    /**
     * Shares one value from four_config through a system chooser, so the user picks the receiving
     * app. If the lookup returns null, String.valueOf yields the text "null", and that text is
     * what gets sent.
     */
    private void shareFourConfig(View view) {
        Intent intent = new Intent();
        intent.setAction(MusicKeys.decode("", ""));
        intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.four_config.get(MusicKeys.decode("", ""))));
        intent.setType(MusicKeys.decode("", ""));
        startActivity(Intent.createChooser(intent, MusicKeys.decode("", "")));
    }
    /**
     * Builds a chooser share the same way as shareFourConfig, using its own decoded action, extra
     * key, config key, MIME type and title.
     */
    private void shareFourConfigAgain(View view) {
        Intent intent = new Intent();
        intent.setAction(MusicKeys.decode("", ""));
        intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.four_config.get(MusicKeys.decode("", ""))));
        intent.setType(MusicKeys.decode("", ""));
        startActivity(Intent.createChooser(intent, MusicKeys.decode("", "")));
    }
    /**
     * The equals call runs on whatever MapReader.readText returns, so a null result would throw
     * here; this check sits outside the try below.
     */
    private void openItemOne(View view) {
        if (androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.fourItem.get(0)).equals(MusicKeys.decode("", ""))) {
            // The explicit branch passes two row values as extras for BrowserActivity to read.
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(0).get(MusicKeys.decode("", ""))));
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(0).get(MusicKeys.decode("", ""))));
            startActivity(intent);
        } else {
            // The try covers both the parse and the start. If no app handles the intent,
            // startActivity throws ActivityNotFoundException, which is only logged, so the click
            // then has no visible effect.
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(0).get(MusicKeys.decode("", ""))));
                Intent intent = new Intent();
                intent.setAction(MusicKeys.decode("", ""));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Follows the same flow as openItemOne for row 1, and is only attached once onInitView has
     * bound that row, which needs at least two entries in fourItem.
     */
    private void openItemTwo(View view) {
        if (androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.fourItem.get(1)).equals(MusicKeys.decode("", ""))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(1).get(MusicKeys.decode("", ""))));
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(1).get(MusicKeys.decode("", ""))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(1).get(MusicKeys.decode("", ""))));
                Intent intent = new Intent();
                intent.setAction(MusicKeys.decode("", ""));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Follows the same flow as openItemOne for row 2, and is only attached when fourItem held at
     * least three entries during onInitView.
     */
    private void openItemThree(View view) {
        if (androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.fourItem.get(2)).equals(MusicKeys.decode("", ""))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(2).get(MusicKeys.decode("", ""))));
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(2).get(MusicKeys.decode("", ""))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(2).get(MusicKeys.decode("", ""))));
                Intent intent = new Intent();
                intent.setAction(MusicKeys.decode("", ""));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Follows the same flow as openItemOne for row 3, and is only attached when all four rows were
     * bound without an exception.
     */
    private void openItemFour(View view) {
        if (androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.fourItem.get(3)).equals(MusicKeys.decode("", ""))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(3).get(MusicKeys.decode("", ""))));
            intent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.fourItem.get(3).get(MusicKeys.decode("", ""))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(MusicKeys.decode("", ""))));
                Intent intent = new Intent();
                intent.setAction(MusicKeys.decode("", ""));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each click inflates a fresh layout and builds a new dialog with new listeners, so no state
     * carries over from a previous opening.
     */
    private void showLockDialog(View view) {
        DialogLockBinding dialogLockBinding = DialogLockBinding.inflate(LayoutInflater.from(context));
        MaterialCardView dialogView = dialogLockBinding.getRoot();
        dialogView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_background));
        // String.replace swaps every occurrence of the decoded token in the subtitle's current
        // text for the app name, and leaves the text unchanged if the token is absent.
        dialogLockBinding.subTitle.setText(String.valueOf(dialogLockBinding.subTitle.getText()).replace(MusicKeys.decode("", ""), getString(R.string.app_name)));
        BottomSheetDialog lockDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        lockDialog.setContentView(dialogView);
        // Both buttons and the show listener receive this dialog, and button2 also gets the
        // binding so it can read the two password fields.
        dialogLockBinding.button1.setOnClickListener(new BottomSheetActionListener(lockDialog, 0));
        dialogLockBinding.button2.setOnClickListener(new BottomSheetClickListener(this, dialogLockBinding, lockDialog, 0));
        lockDialog.setOnShowListener(new BottomSheetShowListener(lockDialog, 0));
        Window window = lockDialog.getWindow();
        // Fails fast with NullPointerException if the dialog has no window, instead of failing
        // later inside setWindowAnimations.
        Objects.requireNonNull(window);
        window.setWindowAnimations(R.style.BottomSheetAnimation);
        lockDialog.show();

    }

    // Static entries for the click dispatchers (ClickHandler 15, material.search ScreenClickDispatcher / ViewClickDispatcher,
    // ToolsClickDispatcher 10, ActivityClickDispatcher 10)
    public static void handleClick(MyFragment fragment, View view) {
        // Because these forwarders are static, each takes the fragment as an argument and hands
        // the view on to the matching private handler; a null fragment throws
        // NullPointerException.
        fragment.openDownloads(view);
    }

    public static void shareFourConfig(MyFragment fragment, View view) {
        fragment.shareFourConfig(view);
    }

    public static void shareFourConfigAgain(MyFragment fragment, View view) {
        fragment.shareFourConfigAgain(view);
    }

    public static void openItemFour(MyFragment fragment, View view) {
        fragment.openItemFour(view);
    }

    public static void showLockDialog(MyFragment fragment, View view) {
        fragment.showLockDialog(view);
    }

    public static void dismissDialog(BottomSheetDialog dialog, View v) {
        // Only dismisses the given dialog and does not read the view.
        dialog.dismiss();
    }

    private void setGradientDrawable(View view, String tlbr1, String tlbr2) {
        // The gradient runs from top-left to bottom-right. Each string must be something
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(tlbr1), Color.parseColor(tlbr2)});
        view.setBackground(gradientDrawable);
    }

    // Saves the lock password only when both entries are filled in and match
    public static void confirmLockPassword(MyFragment fragment, DialogLockBinding binding, BottomSheetDialog dialog, View v) {
        String toastMessage;
        // TextUtils.isEmpty treats both null and zero-length text as empty, so a blank field leads
        // to the last else branch.
        if (!TextUtils.isEmpty(binding.textInputEditText1.getText()) && !TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            // Comparing the String forms checks the characters only; for example, "1234" and
            // "1235" take the mismatch branch.
            if (!String.valueOf(binding.textInputEditText1.getText()).equals(String.valueOf(binding.textInputEditText2.getText()))) {
                toastMessage = MusicKeys.decode("", "");
            } else {
                // The dialog is dismissed first and the second entry is then saved, since it
                // equals the first at this point. apply writes in the background, so the toast
                // appears without waiting for the disk.
                dialog.dismiss();
                fragment.context.getSharedPreferences(MusicKeys.decode("", ""), Context.MODE_PRIVATE).edit().putString(MusicKeys.decode("", ""), String.valueOf(binding.textInputEditText2.getText())).apply();
                toastMessage = MusicKeys.decode("", "");
            }
        } else {
            toastMessage = MusicKeys.decode("", "");
        }
        // The toast text comes from whichever of the three branches ran, and one toast is shown on
        // every call.
        Toast.makeText(fragment.context, toastMessage, Toast.LENGTH_SHORT).show();
    }

    public static void expandBottomSheet(BottomSheetDialog dialog, DialogInterface dialogInterface) {
        // Looks up the Material bottom sheet container by its design_bottom_sheet id, so this only
        // works after content has been set on the dialog.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        // Forcing the expanded state makes the sheet open at full height rather than at its peek
        // height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void lazyLoad() {
        // Configures the status bar as transparent and green, the navigation bar as tabback, and
        // dark mode as automatic; init applies these settings from the builder.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.green);
        immersionBar.navigationBarColor(R.color.tabback);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();
    }

    @Override
    public void onShow() {
        // Fades the root in over 1000 ms by animating a decoded property from 0 to 1, then repeats
        // lazyLoad's bar styling each time the fragment is shown.
        ObjectAnimator.ofFloat(binding.getRoot(), MusicKeys.decode("", ""), 0, 1).setDuration(1000).start();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.green);
        immersionBar.navigationBarColor(R.color.tabback);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();
    }
}
