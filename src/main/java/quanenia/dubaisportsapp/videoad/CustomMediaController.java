/*
 * Extends the platform MediaController with two image buttons, a fullscreen toggle and a cast
 * button, placed at the top right of the controller. Click listeners and the initial icons are
 * attached inside setAnchorView, so the listener setters must run before it. On platforms older
 * than JELLY_BEAN_MR2, show reaches into MediaController's private fields by reflection. It uses
 * them to pin the controller's window to the bottom edge of the anchor, across the anchor's full
 * width. hidingTextView hides the two built-in time labels.
 */
package quanenia.dubaisportsapp.videoad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;

import quanenia.dubaisportsapp.R;

import java.lang.reflect.Field;

public class CustomMediaController extends MediaController {
    Context mContext;
    /**
     * Both buttons exist from construction but join the view tree only in setAnchorView.
     */
    ImageButton fullscreenButton, castButton;
    /**
     * Tracks the last value given to setFullScreen; true shows the fullscreen icon, false the
     * wrapscreen icon.
     */
    boolean fullscreen;
    private OnMediaControllerInteractionListener mListener;
    private View.OnClickListener mListenerFullScreen;
    private View.OnClickListener mListenerCastButton;

    /**
     * The buttons are built here so setFullScreen and setButtonsVisibility work before
     * setAnchorView has run.
     */
    public CustomMediaController(Context context) {
        super(context);
        mContext = context;
        fullscreenButton = new ImageButton(mContext);
        castButton = new ImageButton(mContext);
    }

    public void setListener(OnMediaControllerInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The listener is attached only in setAnchorView, so setting it afterwards has no effect on
     * the button.
     */
    public void setListenerFullScreen(OnClickListener listenerFullScreen) {
        mListenerFullScreen = listenerFullScreen;
    }

    public void setListenerCastButton(OnClickListener listenerCastButton) {
        mListenerCastButton = listenerCastButton;
    }

    public void setFullScreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (this.fullscreen) {
            fullscreenButton.setImageResource(R.mipmap.fullscreen);
        } else {
            fullscreenButton.setImageResource(R.mipmap.wrapscreen);
        }
    }

    /**
     * Both arguments are View visibility constants such as VISIBLE, INVISIBLE or GONE.
     */
    public void setButtonsVisibility(int fullscreen, int castbutton) {
        fullscreenButton.setVisibility(fullscreen);
        castButton.setVisibility(castbutton);
    }

    @Override
    public void setAnchorView(View view) {
        // super builds and attaches the standard controller layout; the buttons are then added on
        // top of it.
        super.setAnchorView(view);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.TOP | Gravity.RIGHT;
        frameParams.setMargins(20, 20, 50, 20);
        fullscreenButton.setPadding(15, 15, 15, 15);
        fullscreenButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mListenerFullScreen != null) {
            fullscreenButton.setOnClickListener(mListenerFullScreen);
        }
        // The icon always starts as wrapscreen here, whatever setFullScreen set before this call.
        fullscreenButton.setImageResource(R.mipmap.wrapscreen);
        addView(fullscreenButton, frameParams);

        FrameLayout.LayoutParams frameParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParams1.gravity = Gravity.TOP | Gravity.RIGHT;
        // Both buttons use TOP|RIGHT gravity. The cast button's right margin, in raw pixels, clears
        // the fullscreen button: its margin of 50, its image and its padding of 15 on each side.
        frameParams1.setMargins(20, 20, 50 + fullscreenButton.getDrawable().getIntrinsicWidth() + 30, 20);
        castButton.setPadding(15, 15, 15, 15);
        castButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mListenerCastButton != null) {
            castButton.setOnClickListener(mListenerCastButton);
        }
        castButton.setImageResource(R.drawable.cast_white);
        addView(castButton, frameParams1);
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);

        // This block only runs below API 18; newer versions keep the placement done by super.show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                Field field = MediaController.class.getDeclaredField("mAnchor");
                field.setAccessible(true);
                View mAnchor = (View) field.get(this);

                Field field1 = MediaController.class.getDeclaredField("mDecor");
                field1.setAccessible(true);
                View mDecor = (View) field1.get(this);

                Field field2 = MediaController.class.getDeclaredField("mDecorLayoutParams");
                field2.setAccessible(true);
                WindowManager.LayoutParams mDecorLayoutParams = (WindowManager.LayoutParams) field2.get(this);

                Field field3 = MediaController.class.getDeclaredField("mWindowManager");
                field3.setAccessible(true);
                WindowManager mWindowManager = (WindowManager) field3.get(this);

                int[] anchorPos = new int[2];
                mAnchor.getLocationOnScreen(anchorPos);

                // we need to know the size of the controller so we can properly position it
                // within its space
                mDecor.measure(View.MeasureSpec.makeMeasureSpec(mAnchor.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(mAnchor.getHeight(), View.MeasureSpec.AT_MOST));

                // Padding is cleared so the measured height equals the visible controller height
                // used in the y calculation.
                mDecor.setPadding(0, 0, 0, 0);

                mDecorLayoutParams.verticalMargin = 0;
                mDecorLayoutParams.horizontalMargin = 0;
                mDecorLayoutParams.width = mAnchor.getWidth();
                mDecorLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                mDecorLayoutParams.x = anchorPos[0];
                // The bottom of the controller lines up with the bottom of the anchor, e.g. anchor
                // at y 100, height 400, controller 80 tall gives y = 420.
                mDecorLayoutParams.y = anchorPos[1] + mAnchor.getHeight() - mDecor.getMeasuredHeight();

                mWindowManager.updateViewLayout(mDecor, mDecorLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void hidingTextView() {
        // The time labels belong to the framework layout, so their ids are looked up by name in
        // the android package.
        TextView timeTextView = (TextView) findViewById(getResources().getIdentifier("time", "id", "android"));
        timeTextView.setVisibility(View.INVISIBLE);

        TextView time_currentTextView = (TextView) findViewById(getResources().getIdentifier("time_current", "id", "android"));
        time_currentTextView.setVisibility(View.INVISIBLE);
    }

    public interface OnMediaControllerInteractionListener {
        public void onRequestFullScreen();
    }
}
