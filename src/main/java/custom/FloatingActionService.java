/*
 * Runs a started service that draws a draggable floating button over other apps, using three
 * overlay windows added to the WindowManager: a trash target near the bottom centre, a hidden
 * action panel, and the main button. onCreate measures the screen and reads rotation and mode
 * settings, then builds the three windows. Touches on the button go through onTouch_p to down,
 * move and up handlers that share lastAction, down_time and diff_time. Moving drags the button and
 * highlights the trash when it overlaps. Releasing over the trash stops the service, releasing
 * after a drag snaps the button to the nearer side, and a short tap toggles the panel through the
 * click listener. onDestroy removes whichever windows were attached.
 */
package custom;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;

public class FloatingActionService extends Service {

    /**
     * Set in onCreate and null before that, which is why onDestroy_view checks it before removing
     * views.
     */
    WindowManager windowManager;
    /**
     * Each window has its own LayoutParams. The main button's x and y change on every drag and are
     * also read by the trash hit test and by show_action to line up the panel.
     */
    WindowManager.LayoutParams LayoutParams_action;
    WindowManager.LayoutParams LayoutParams_trash;
    WindowManager.LayoutParams LayoutParams_main;
    /**
     * These are the root views passed to addView. A non-null parent on one of them means that
     * window is currently attached.
     */
    View view_floating_action;
    View view_floating_trash;
    View view_floating_main;

    ImageButton ImageButton_main_action;

    /**
     * view_trash is the container that is shown only while dragging. Of the two images,
     * trash_img_c is visible only while the button overlaps the trash, and onTouch_ACTION_UP tests
     * that visibility.
     */
    View view_trash;
    View view_action;
    ImageView ImageView_trash_img;
    ImageView ImageView_trash_img_c;

    /**
     * The size reported by DisplayMetrics. In mode 1 without a physical home button, onCreate
     * replaces it with the raw size.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    int screenWidthRaw = 0;
    int screenHeightRaw = 0;

    /**
     * Raw size minus the reported size. right_corner uses the width gap in mode 1.
     */
    int screenWidthGap = 0;
    int screenHeightGap = 0;

    /**
     * Parsed from a stored setting and 0 when missing or unparsable. Only the value 1 changes
     * layout flags, the start position and clamping.
     */
    int mode = 0;

    boolean b_hasWindowFocus = false;
    /**
     * True only when both reported dimensions equal the raw ones.
     */
    boolean b_physical_homeButton = true;

    int i__screen_rotation = 0;

    boolean b_show_action = false;

    boolean b_disable_move = false;


    /**
     * Returning null means clients cannot bind. The service is only started, by
     * showFloatingAction_service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Returns 0 in every mode, so the width offset added in onCreate is zero. screen_h below does
     * the same for the height.
     */
    public int screen_w() {
        int r =0;
        if (mode == 1) {
        }
        return r;
    }

    public int screen_h() {
        int r =0;
        return r;
    }

    /**
     * A failure anywhere in setup is caught at the end and stops the service, so onDestroy_view
     * must cope with only some windows being attached.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {

        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels + screen_w();
        screenHeight = displayMetrics.heightPixels + screen_h();

            try {
                // A missing or non-numeric value throws and is swallowed, which leaves rotation 0.
                // mode below works the same way.
                i__screen_rotation = Integer.valueOf(CfgIsdk.setget_preference_str("0", getBaseContext(), CfgIsdk.get_id, "rota342fees"));
            } catch(Exception e){}

            try {
                mode = Integer.valueOf(CfgIsdk.setget_preference_str("0", getBaseContext(), CfgIsdk.get_id, "mfl673r"));
            } catch(Exception e){}

        try {

            CfgIsdk.LogCfgIsdk("FloatingActionService AIRBLAST ");

            // getDimension gives the button size in pixels as a float, truncated here. It is
            // written under the key that show_action reads back to place the panel.
            int valueInPixels = (int) getResources().getDimension(R.dimen.action_button_size);
            CfgIsdk.LogCfgIsdk("FloatingActionService valueInPixels "+valueInPixels);
            CfgIsdk.setget_preference_str(String.valueOf(valueInPixels), this, CfgIsdk.set_id, "setFloat343421ingRightPoss");

        }catch(Exception e){

            CfgIsdk.LogCfgIsdk("FloatingActionService E c "+e);

        }

            if (CfgIsdk.f_floating_service) {
                CfgIsdk.LogCfgIsdk("FloatingActionService onCreate screenWidth "+screenWidth+" screenHeight "+screenHeight);
            }

            // Comparing the reported size with the raw size decides b_physical_homeButton. For
            // example, reported 1080x2232 against raw 1080x2400 gives false, a width gap of 0 and
            // a height gap of 168.
            DisplayMetrics displayMetricsRaw = CfgIsdk.getDisplayMetricsRaw(this.getBaseContext());

            screenWidthRaw = displayMetricsRaw.widthPixels;
            screenHeightRaw = displayMetricsRaw.heightPixels;

            if ((screenWidth == screenWidthRaw) && (screenHeight == screenHeightRaw)) {
                b_physical_homeButton = true;
            } else {
                b_physical_homeButton = false;
            }

            screenWidthGap = screenWidthRaw - screenWidth;
            screenHeightGap = screenHeightRaw - screenHeight;

            // In mode 1 without a physical home button, the full raw size is used, so clamping and
            // snapping cover the whole panel area.
            if (mode == 1) {
                if (b_physical_homeButton == false) {
                    screenWidth = screenWidthRaw;
                    screenHeight = screenHeightRaw;
                }
            }

            // The split point for snapping left or right. For example, a width of 1080 gives 540.
            screenWidth_d2 = screenWidth / 2;

            // Writes "true" under this key. stopSelfMy writes "false" under the same key.
            CfgIsdk.setget_preference_str(String.valueOf(true), this, CfgIsdk.set_id, "st88art");


            // The trash and action windows are built before the main button. By the time the
            // button's listeners can fire, i_bs, LayoutParams_trash, view_trash and view_action
            // already exist.
            view_trash();
            view_action();
            view_main();

            CfgIsdk.LogCfgIsdk("FloatingActionService screenWidth_d2 "+screenWidth_d2+" screenWidthGap "+screenWidthGap+" screenHeightGap "+screenHeightGap+" screenHeightRaw "+screenHeightRaw+" screenWidthRaw "+screenWidthRaw);

            CfgIsdk.LogCfgIsdk("By Pass here FloatingActionService");
        }catch (Exception e) {
            CfgIsdk.LogCfgIsdk("isError e "+e);
            stopSelf();
        }



    }

    /**
     * A null activity does nothing. With the test flag on, an empty value under this key skips the
     * start, and releasing the button on the trash writes that empty value, so a dismissed button
     * stays off.
     */
    public static void showFloatingAction_service(Activity activity) {

        if (activity == null) {

        }else {

            if (CfgIsdk.f_floating_service_test ) {
                String is_show_floating = CfgIsdk.setget_preference_str("", activity, CfgIsdk.get_id, "is_show37849floating");
                if (TextUtils.isEmpty(is_show_floating)) {
                    return;
                }
            }

            Intent startFloatingActionService = new Intent(activity, FloatingActionService.class);

            // When the service is already running, Android does not run onCreate again, so the
            // windows are not duplicated.
            activity.startService(startFloatingActionService);
        }

    }


    /**
     * NOT_FOCUSABLE leaves key input with the app underneath. In mode 1, FLAG_LAYOUT_NO_LIMITS is
     * added whether or not there is a physical home button, which lets the window be placed beyond
     * the normal screen bounds, such as the y of -25 used in mode 1.
     */
    public int LayoutParams_flags() {

        int r = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        if (mode == 1) {

            if (b_physical_homeButton == false) {
                r = r | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            }

            r = r | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }

        return r;

    }

    /**
     * Creates and attaches the main button window, then wires the drag and tap handlers.
     */
    void view_main() {

        LayoutParams_main = new WindowManager.LayoutParams();
        LayoutParams_main.type = WindowManager.LayoutParams.TYPE_PHONE;
        LayoutParams_main.format = PixelFormat.RGBA_8888;
        LayoutParams_main.flags = LayoutParams_flags();
        LayoutParams_main.gravity = Gravity.LEFT | Gravity.TOP;

        int x = 0;
        int y = 0;

        if (mode == 1) {
            if (b_physical_homeButton == false) {
                if (i__screen_rotation == 8) {
                    x = 0;
                }
            }

            // The mode 1 start position sits 25 px above the top edge, which the no-limits flag
            // permits.
            y = - 25;
        }

        // A stored position replaces the default only if it is non-empty and parses as an int.
        // Otherwise the mode defaults stay.
        try{
            String sx = String.valueOf(CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "floating_x2112"));
            if (TextUtils.isEmpty(sx) == false) {
                x = Integer.parseInt(sx);
            }
        }catch (Exception e){}

        try{
            String sy = String.valueOf(CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "floating_y32112"));
            if (TextUtils.isEmpty(sy) == false) {
                y = Integer.parseInt(sy);
            }
        }catch (Exception e){}

        // With this flag on, y is reset to 0 and then re-read without an empty check. An empty or
        // bad value leaves it at 0.
        if (CfgIsdk.f_floating_service) {
            y = 0;

            try{
                String sy = CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "floating_y32112");
                y = Integer.parseInt(sy);
            }catch (Exception e){}
        }


        LayoutParams_main.x = x;
        LayoutParams_main.y = y;

        LayoutParams_main.width = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutParams_main.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The checks run in sequence and each overrides the previous one, so the last matching
        // flag wins. For example, f_ifun_cn_mode beats f_l3k_mode, and f_cn_bt_logo only matters
        // when no later flag matches.
        int id_layout = R.layout.floating_main;

        if (CfgIsdk.f_sf_mode) {
            id_layout = R.layout.action_layout_sf;
        }

        if (CfgIsdk.f_sf_oppo_mode) {
            id_layout = R.layout.action_layout_sf;
        }

        if (CfgIsdk.f_l3k_mode) {
            id_layout = R.layout.floating_main_ifun;

            if(CfgIsdk.f_cn_bt_logo){
                id_layout = R.layout.floating_main_bt;
            }
        }

        if (CfgIsdk.f_l3kw_mode) {
            id_layout = R.layout.floating_main_wg;
        }

        if (CfgIsdk.f_fun_arena_mode) {
            id_layout = R.layout.floating_main_funarena;
        }

        if (CfgIsdk.f_ifun_cn_mode) {
            id_layout = R.layout.floating_main_ifun;
        }

        view_floating_main = LayoutInflater.from(getApplication()).inflate(
                id_layout,
                null
        );
        windowManager.addView(view_floating_main, LayoutParams_main);

        ImageButton_main_action = view_floating_main.findViewById(R.id.main_action);

        // Returning false lets the button's own touch handling continue, so the click listener
        // still fires after ACTION_UP. onTouch_p runs first, so lastAction and diff_time are
        // already set when show_action reads them.
        ImageButton_main_action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouch_p(v,event);
                return false;

            }
        });

        ImageButton_main_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_action();
            }
        });
    }


    void view_main_backup() {
        LayoutParams_main = new WindowManager.LayoutParams();
        LayoutParams_main.type = WindowManager.LayoutParams.TYPE_PHONE;
        LayoutParams_main.format = PixelFormat.RGBA_8888;
        LayoutParams_main.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        LayoutParams_main.gravity = Gravity.LEFT | Gravity.TOP;

        CfgIsdk.setget_preference_str("0", this, CfgIsdk.get_id, "xs324g");
        CfgIsdk.setget_preference_str("0", this, CfgIsdk.get_id, "ys324g");

        int x = 0;
        int y = 0;

        LayoutParams_main.x = x;
        LayoutParams_main.y = y;

        LayoutParams_main.width = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutParams_main.height = WindowManager.LayoutParams.WRAP_CONTENT;

        view_floating_main = LayoutInflater.from(getApplication()).inflate(
                R.layout.floating_main,
                null
        );
        windowManager.addView(view_floating_main, LayoutParams_main);

        ImageButton_main_action = view_floating_main.findViewById(R.id.main_action);

        ImageButton_main_action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouch_p(v,event);
                return false;

            }
        });
    }



    /**
     * Acts only when the last touch event was ACTION_UP and the press lasted at most 200 ms. For
     * example, down at 1000 and up at 1150 gives 150 and toggles the panel, while up at 1300 gives
     * 300 and is ignored. After a drag lastAction is also ACTION_UP, so only the time limit
     * separates a quick drag from a tap.
     */
    void show_action() {

        CfgIsdk.LogCfgIsdk("show_action "+i_bs);

        CfgIsdk.LogCfgIsdk("[sa] lastAction "+lastAction);
        CfgIsdk.LogCfgIsdk("[sa] diff_time "+diff_time);


        if (diff_time <= 90) {
        }
        // a short press counts as a tap
        boolean diff_x = diff_time <= 200;
        CfgIsdk.LogCfgIsdk("[sa] diff_x "+diff_x);

        boolean b_pass = ((lastAction == MotionEvent.ACTION_UP) && (diff_x == true));

        if (b_pass) {
            // A tap shows the panel while it is hidden, also after an action button hid it, and
            // hides it while it shows.
            b_show_action = view_action.getVisibility() != View.VISIBLE;
            if (b_show_action) {

                // Reads back the button size stored in onCreate. If it is missing or unparsable,
                // valueNeed stays 0 and the panel opens at the left edge or at the screen width.
                int valueNeed = 0;
                try{
                    String valueNeedS = CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "setFloat343421ingRightPoss");
                    valueNeed = Integer.parseInt(valueNeedS);
                }catch(Exception e){}

                // The panel opens on the side where the button last snapped. For example, with a
                // size of 150 and a width of 1080, left gives x 150 and right gives 1080 - 750 =
                // 330.
                if (is_left) {

                    LayoutParams_action.x = valueNeed;

                }else {

                    LayoutParams_action.x = screenWidth - (valueNeed * 5);

                }

                CfgIsdk.LogCfgIsdk("FloatingActionService screenWidth " + screenWidth);
                CfgIsdk.LogCfgIsdk("FloatingActionService show_action X "+LayoutParams_action.x);

                // Aligns the panel vertically with the button's current top.
                LayoutParams_action.y = LayoutParams_main.y;

                windowManager.updateViewLayout(view_floating_action, LayoutParams_action);

                view_action.setVisibility(View.VISIBLE);

            }else {

                view_action.setVisibility(View.GONE);

            }

            b_show_action = !b_show_action;

            CfgIsdk.LogCfgIsdk("Disabled show_action ");
        }

    }

    /**
     * Creates the trash window, centred horizontally 120 px above the bottom. For example, a width
     * of 1080 and i_bs of 150 give x 465, and a height of 2232 gives y 2112.
     */
    void view_trash() {
        LayoutParams_trash = new WindowManager.LayoutParams();
        LayoutParams_trash.type = WindowManager.LayoutParams.TYPE_PHONE;
        LayoutParams_trash.format = PixelFormat.RGBA_8888;
        LayoutParams_trash.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        LayoutParams_trash.gravity = Gravity.LEFT | Gravity.TOP;

        LayoutParams_trash.width = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutParams_trash.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // i_bs is shared by the drag offset, the trash hit box, the bottom clamp and the right
        // clamp, so all of them scale with this dimension.
        i_bs = (int) getResources().getDimension(R.dimen.action_button_size);

        CfgIsdk.LogCfgIsdk("action_button_size "+i_bs);

        LayoutParams_trash.x = (screenWidth / 2) - (i_bs / 2);

        if (mode == 1) {
            if (b_physical_homeButton == false) {
                if (i__screen_rotation == 8) {
                    LayoutParams_trash.x = LayoutParams_trash.x + 0;
                }
            }
        }

        LayoutParams_trash.y = screenHeight - (120);

        view_floating_trash = LayoutInflater.from(getApplication()).inflate(
                R.layout.floating_trash,
                null
        );
        windowManager.addView(view_floating_trash, LayoutParams_trash);

        view_trash = view_floating_trash.findViewById(R.id.trash_layout);
        // The window stays attached, and only its content is hidden until a drag starts.
        view_trash.setVisibility(View.GONE);

        ImageView_trash_img = view_floating_trash.findViewById(R.id.trash_img);
        ImageView_trash_img_c = view_floating_trash.findViewById(R.id.trash_img_c);
    }


    void view_action() {
        LayoutParams_action = new WindowManager.LayoutParams();
        LayoutParams_action.type = WindowManager.LayoutParams.TYPE_PHONE;
        LayoutParams_action.format = PixelFormat.RGBA_8888;
        LayoutParams_action.flags = LayoutParams_flags();
        LayoutParams_action.gravity = Gravity.LEFT | Gravity.TOP;
        LayoutParams_action.width = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutParams_action.height = WindowManager.LayoutParams.WRAP_CONTENT;

        i_act = (int) getResources().getDimension(R.dimen.action_button_size);

        LayoutParams_action.x = 0;
        LayoutParams_action.y = 0;

        // Of these flags, only f_ifun_cn_mode changes the panel layout.
        int id_layout = R.layout.floating_action;

        if (CfgIsdk.f_sf_mode) {
        }

        if (CfgIsdk.f_l3k_mode) {
        }

        if (CfgIsdk.f_l3kw_mode) {
        }

        if (CfgIsdk.f_fun_arena_mode) {
        }

        if (CfgIsdk.f_ifun_cn_mode) {

            id_layout = R.layout.floating_action_ifun_cn;


        }

        view_floating_action = LayoutInflater.from(getApplication()).inflate(
                id_layout,
                null
        );
        windowManager.addView(view_floating_action, LayoutParams_action);

        view_action = view_floating_action.findViewById(R.id.view_action);
        // Hidden at first. show_action positions the window and makes it visible.
        view_action.setVisibility(View.GONE);

        View action_bind = view_floating_action.findViewById(R.id.action_bind);
        View action_profile = view_floating_action.findViewById(R.id.action_profile);
        View action_event = view_floating_action.findViewById(R.id.action_event);
        View action_cs = view_floating_action.findViewById(R.id.action_cs);
        View action_paymenth = view_floating_action.findViewById(R.id.action_paymenth);

        // Each panel item hides the panel after its action. This item only hides it.
        action_paymenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_action.setVisibility(View.GONE);
            }
        });

        action_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls a static bind-account method with the service as context before hiding the
                // panel.
                Garvitia.bindAccountStatic(FloatingActionService.this);
                view_action.setVisibility(View.GONE);
            }
        });

        action_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openProfileStatic(FloatingActionService.this);
                view_action.setVisibility(View.GONE);
            }
        });

        action_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openEventStatic(FloatingActionService.this);
                view_action.setVisibility(View.GONE);
            }
        });

        action_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openCSStatic(FloatingActionService.this);
                view_action.setVisibility(View.GONE);
            }
        });

        b_show_action = true;


    }

    void onDestroy_view() {

        // Each window is removed only if it was attached, since onCreate catches exceptions and may
        // stop partway through.
        if (windowManager != null) {
            if (view_floating_main != null && view_floating_main.getParent() != null) {
                windowManager.removeView(view_floating_main);
            }

            if (view_floating_trash != null && view_floating_trash.getParent() != null) {
                windowManager.removeView(view_floating_trash);
            }

            if (view_floating_action != null && view_floating_action.getParent() != null) {
                windowManager.removeView(view_floating_action);
            }

        }
    }

    /**
     * Dispatches on the masked action. CANCEL and multi-pointer events fall to default and are
     * ignored. Always returns false so the click still happens.
     */
    public boolean onTouch_p(View view, MotionEvent event) {

        switch (event.getActionMasked()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                onTouch_ACTION_Down(view, event);
                break;
            case MotionEvent.ACTION_UP:
                onTouch_ACTION_UP(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouch_Move(view, event);
                break;
        }

        return false;
    }


    /**
     * Records the press time for diff_time. lastAction is updated only while the panel is hidden.
     * With the panel open it keeps ACTION_UP from the previous release, so a tap still reaches
     * show_action and closes the panel.
     */
    public void onTouch_ACTION_Down(View view, MotionEvent event) {

        down_time = System.currentTimeMillis();
        CfgIsdk.LogCfgIsdk("onTouch_ACTION_Down to ACTION_BUTTON_PRESS");

        if (view_action == null || view_action.getVisibility() != View.VISIBLE) {
            lastAction = MotionEvent.ACTION_DOWN;
        }

    }

    /**
     * Hit box around the trash's top-left corner: x within one button size either side, and y from
     * two sizes above to one size below. For example, trash (465, 2112) with size 150 gives x
     * 315..615 and y 1812..2262, tested against the button's top-left corner.
     */
    public void onTouch_Move_trash(View view, MotionEvent event) {

        view_trash.setVisibility(View.VISIBLE);

        int size = i_bs;

        int min_x = LayoutParams_trash.x - size;
        int max_x = LayoutParams_trash.x + size;
        int min_y = LayoutParams_trash.y - (size * 2);
        int max_y = LayoutParams_trash.y + size;

        if (ImageView_trash_img != null) {

            if  (ImageView_trash_img_c != null ) {

                // Both images are reset on every move, so the highlighted image shows only while
                // the button is currently inside the box.
                ImageView_trash_img_c.setVisibility(View.GONE);
                ImageView_trash_img.setVisibility(View.VISIBLE);

                boolean b_on = (
                        (LayoutParams_main.x >= min_x) && (LayoutParams_main.x <= max_x) &&
                        (LayoutParams_main.y >= min_y) && (LayoutParams_main.y <= max_y)
                );

                if (b_on) {

                    ImageView_trash_img_c.setVisibility(View.VISIBLE);
                    ImageView_trash_img.setVisibility(View.GONE);

                }

            }

        }

    }

    /**
     * Dragging is ignored while the panel is open. Otherwise the button's top-left is placed i_bs
     * left of and above the finger, clamped, applied, and then tested against the trash.
     */
    public void onTouch_Move(View view, MotionEvent event) {
        CfgIsdk.LogCfgIsdk( "onTouch_Move");
        if (view_action == null || view_action.getVisibility() != View.VISIBLE) {

                lastAction = MotionEvent.ACTION_MOVE;

                LayoutParams_main.x = ((int) event.getRawX() - i_bs);
                LayoutParams_main.y = ((int) event.getRawY() - i_bs);

                CfgIsdk.LogCfgIsdk("LayoutParams_main.x " + LayoutParams_main.x + "  LayoutParams_main.y " + LayoutParams_main.y);

                boolean b_updateViewLayout = true;

                int y = LayoutParams_main.y;
                LayoutParams_main.y = y_zone(y);

                int x = LayoutParams_main.x;
                LayoutParams_main.x = x_zone(x);

                if (b_updateViewLayout) {
                    windowManager.updateViewLayout(view_floating_main, LayoutParams_main);
                }

                onTouch_Move_trash(view, event);

        }
    }

    /**
     * Writes "false" under the key set in onCreate before stopping. onDestroy then removes the
     * windows.
     */
    public void stopSelfMy() {
        CfgIsdk.setget_preference_str(String.valueOf(false), this, CfgIsdk.set_id, "st88art");
        stopSelf();
    }

    int screenWidth_d2;

    /**
     * The highlighted trash image is still visible from the last move only if the finger was
     * released over the trash. That case stops the service, and every other release hides the
     * trash and may snap the button.
     */
    public void onTouch_ACTION_UP(View view, MotionEvent event) {

        long up_time = System.currentTimeMillis();

        diff_time = up_time - down_time;

        CfgIsdk.LogCfgIsdk("[sa] ACTION_UP down_time "+down_time);
        CfgIsdk.LogCfgIsdk("[sa] ACTION_UP diff_time "+diff_time);

        // released over the trash target: close the floating button
        if (ImageView_trash_img_c != null && ImageView_trash_img_c.getVisibility() == View.VISIBLE) {


                if (CfgIsdk.f_floating_service_test ) {
                    CfgIsdk.setget_preference_str("", this, CfgIsdk.set_id, "is_show37849floating");
                }

                stopSelfMy();
        }else {

                view_trash.setVisibility(View.GONE);

                CfgIsdk.LogCfgIsdk("onTouch_ACTION_Down Z12 "+" ACT "+lastAction);

                // Only a drag snaps the button to a side. A press without movement leaves the
                // position as is.
                if (lastAction == MotionEvent.ACTION_MOVE) {

                    onTouch_ACTION_UP_corner(view, event);

                } else if (lastAction == MotionEvent.ACTION_DOWN) {

                    CfgIsdk.LogCfgIsdk("onTouch_ACTION_UP onTouch_ACTION_Down");

                }

                // Set after every non-trash release, which is the state show_action requires.
                lastAction = MotionEvent.ACTION_UP;
        }

    }

    /**
     * Updated by each snap and read by show_action. The default true matches the start x of 0 at
     * the left edge.
     */
    boolean is_left = true;

    /**
     * In mode 1 without a physical home button, the width gap plus 20 px is also subtracted. For
     * example, a width of 1080 gives 1070, and a width of 2400 with a gap of 168 gives 2400 - 10 -
     * 188 = 2202.
     */
    int right_corner() {
        int add_gap = 0;

        if (mode == 1) {
            if (b_physical_homeButton == false) {
                add_gap = screenWidthGap + 20;
            }
        }

        int r = (screenWidth - 10 - add_gap);
        return r;
    }

    /**
     * Clamps only in mode 1, to the range -25..screenHeight-102-i_bs. For example, a height of
     * 2400 and i_bs of 150 give a bottom limit of 2148, and y 2300 becomes 2148. In other modes y
     * is returned unchanged.
     */
    int y_zone(int y) {
        if (mode == 1) {
            if (b_physical_homeButton == false) {
            }

            int top_limit = -25;
            boolean zone = y < top_limit;
            CfgIsdk.LogCfgIsdk("zone "+zone);
            if (zone) {
                y = top_limit;
            }

            int bottom_limit = -25;
            bottom_limit = (screenHeight - 102 - i_bs);
            CfgIsdk.LogCfgIsdk("i_bs "+i_bs);
            boolean zone_bottom = y > bottom_limit;
            CfgIsdk.LogCfgIsdk("zone_bottom "+zone_bottom);
            if (zone_bottom) {
                y = bottom_limit;
            }



        }

        return y;
    }


    /**
     * Clamping happens only in mode 1; otherwise the value is returned unchanged.
     */
    int x_zone(int x) {
        if (mode == 1) {

            int orientation = getBaseContext().getResources().getConfiguration().orientation;
            CfgIsdk.LogCfgIsdk("orientation [RUsB] "+orientation);
            CfgIsdk.LogCfgIsdk("orientation [RUsB] "+orientation);

            int left_limit = 0;
            if (b_physical_homeButton == false) {
                if (i__screen_rotation == 8) {

                    left_limit = 0;
                    CfgIsdk.LogCfgIsdk("left limit [RUsB] "+left_limit);
                    CfgIsdk.LogCfgIsdk("orientation [RUsB] "+orientation);
                }
            }

            // A negative x is moved to left_limit, which is 0 in every branch above.
            boolean zone = x < 0;
            CfgIsdk.LogCfgIsdk("zone "+zone);
            if (zone) {
                x = left_limit;
            }

            // Portrait, a physical home button, or rotation value 8 each set the limit to
            // screenWidth - i_bs - 10. Only landscape without a physical home button and with
            // another rotation uses right_corner. For example, a portrait width of 1080 with i_bs
            // of 150 gives 920.
            boolean is_landscape = screenWidth > screenHeight;
            int right_limit = right_corner();

            if (is_landscape == false) {
                // portrait
                right_limit = (screenWidth - i_bs - (10));
            }

            if (b_physical_homeButton == false) {
                if (i__screen_rotation == 8) {
                    right_limit = (screenWidth - i_bs - (10));
                }
            }

            if (b_physical_homeButton == true) {
                right_limit = (screenWidth - i_bs - (10));
            }

            CfgIsdk.LogCfgIsdk("i_bs "+i_bs);
            boolean zone_right = x > right_limit;
            CfgIsdk.LogCfgIsdk("zone_right "+zone_right);
            if (zone_right) {
                x = right_limit;
            }

        }

        return x;
    }


    /**
     * Snaps by comparing the button's top-left x with half the width. For example, x 600 against
     * 540 goes right and x 500 goes left. y follows the finger, and both values then pass through
     * the mode 1 clamps before the layout is updated.
     */
    void onTouch_ACTION_UP_corner(View view, MotionEvent event) {

        boolean left = LayoutParams_main.x <= screenWidth_d2;

        if (left) {
            is_left = true;
            LayoutParams_main.x = 0;

            if (mode == 1) {
                if (b_physical_homeButton == false) {
                    if (i__screen_rotation == 8) {
                        LayoutParams_main.x = 0;
                    }
                }
            }

            LayoutParams_main.y = ((int) event.getRawY() - i_bs);
        } else {
            is_left = false;
            LayoutParams_main.x = right_corner();
            LayoutParams_main.y = ((int) event.getRawY() - i_bs);
        }

        CfgIsdk.LogCfgIsdk("screenWidth_d2 "+screenWidth_d2);

        boolean b_updateViewLayout = true;

        int y = LayoutParams_main.y;
        LayoutParams_main.y = y_zone(y);

        int x = LayoutParams_main.x;
        LayoutParams_main.x = x_zone(x);

        if (b_updateViewLayout) {
            windowManager.updateViewLayout(view_floating_main, LayoutParams_main);
        }

    }



    void onTouch_ACTION_UP_corner_backup(View view, MotionEvent event) {

        boolean left = LayoutParams_main.x <= screenWidth_d2;

        if (left) {
            is_left = true;
            LayoutParams_main.x = 0;
            LayoutParams_main.y = ((int) event.getRawY() - i_bs);
        } else {
            is_left = false;
            LayoutParams_main.x = right_corner();
            LayoutParams_main.y = ((int) event.getRawY() - i_bs);
        }

        CfgIsdk.LogCfgIsdk("screenWidth_d2 "+screenWidth_d2);

        windowManager.updateViewLayout(view_floating_main, LayoutParams_main);

        CfgIsdk.setget_preference_str(String.valueOf(LayoutParams_main.x), this, CfgIsdk.set_id, "xs324g");
        CfgIsdk.setget_preference_str(String.valueOf(LayoutParams_main.y), this, CfgIsdk.set_id, "ys324g");

        CfgIsdk.setget_preference_str(String.valueOf(is_left), this, CfgIsdk.set_id, "lefts324g");

    }

    /**
     * Set in view_trash from the action button dimension, in pixels. It is 0 until then.
     */
    int i_bs = 0;

    int i_act = 0;

    /**
     * Starts at 0, the value of ACTION_DOWN, so before any release show_action treats the state as
     * not a tap.
     */
    int lastAction = 0;

    /**
     * Windows are removed before super.onDestroy so none remain attached after the service ends.
     */
    @Override
    public void onDestroy() {
        onDestroy_view();
        super.onDestroy();
    }

    /**
     * Milliseconds from System.currentTimeMillis. diff_time is computed on each release and read
     * by show_action in the click that follows.
     */
    long down_time = 0;
    long diff_time = 0;


}
