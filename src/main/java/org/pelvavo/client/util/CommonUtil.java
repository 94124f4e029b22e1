/*
 * Static helpers used across the app: dp and px conversion, input checks, dialog and popup
 * builders, list divider margins, geographic distance, image loading and saving, phone calls,
 * notifications, order status text, map navigation, and a log file on external storage. The only
 * class state is the Earth radius constant that the distance formula uses. HttpService uses
 * createLoadDataProgressDialog for its loading view and writeLogToOutfile to record failed
 * requests.
 */
package org.pelvavo.client.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelvavo.client.R;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.widget.AlertViewPopupWindow;

public class CommonUtil {

    /** Earth radius in meters */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Convert DP to PX
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 11dp at density 1.5 gives 16.5 +
        // 0.5 = 17.0, so 17 rather than the 16 that plain truncation would give.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Convert PX to DP
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding for the reverse direction: 25px at density 2 gives 12.5 + 0.5 = 13.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Valid mobile number with the receive number
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches must match the whole string, so only exactly 11 digits pass, with a first
        // digit of 1 and a second of 3, 5 or 8; a number starting with 17 is rejected.
        String telRegex = "[1][358]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * Valid password length (6 to 16 characters)
     * @param pwd
     * @return
     */
    public static boolean isValidPassword(String pwd) {
        // Both bounds are inclusive: lengths 6 and 16 pass, while 5 and 17 fail.
        if (pwd.length() >= 6 && pwd.length() <= 16) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否为空
     * @param str
     * @return
     */
    public static boolean isStringEmpty(String str){
        if(str == null || str.length() == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 验证身份证号
     * @param str
     * @return
     */
    public static boolean isValidIdNumber(String str){
        // Whole-string match for either 15 digits or 17 digits followed by a digit, X or x; only
        // the format is checked, and no check digit is computed.
        return str.matches("^[0-9]{15}$|^[0-9]{17}([0-9]|X|x)$");
    }

    /**
     * 如果条件成立, 弹出信息
     * @param cond
     * @param msg
     * @return
     */
    public static boolean IF_COND_SHOW_MEG(boolean cond, String msg, Context ctx){
        if (cond){
            Toast.makeText(ctx,msg,Toast.LENGTH_SHORT).show();
        }
        // Returns cond unchanged, so a caller can show the message and test the condition in the
        // same expression.
        return cond;
    }

    /**
     * 将Bitmap写入到制定路径文件中
     * @param bm
     * @param filePath
     * @throws IOException
     */
    public static void saveJpgFile(Bitmap bm, String filePath) throws IOException {
        File myCaptureFile = new File(filePath);
        // try-with-resources closes the stream even if compress throws; 100 is the highest JPEG
        // quality setting.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        }
    }

    /**
     * 创建加载资源对话框
     * @param context
     * @param title
     * @param message
     */
    public static ProgressDialog createLoadDataProgressDialog(Context context, int title, int message) {
        ProgressDialog dialog = new ProgressDialog(context);
        // 0 stands for no id: no title, and the default message.
        if (title != 0) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message != 0 ? context.getString(message) : "Loading...");
        // The back key cannot cancel this dialog, so the caller must dismiss it, as HttpService
        // does in onFinish.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建弹窗
     * @param ctx
     * @param title
     * @param message
     * @param cancelButtonTitle
     * @param doneButtonTitle
     * @param cancelButtonBlock
     * @param doneButtonBlock
     * @return
     */
    public static AlertViewPopupWindow createAlertView(Activity ctx, String title, String message, String cancelButtonTitle, String doneButtonTitle,
                                                       View.OnClickListener cancelButtonBlock, View.OnClickListener doneButtonBlock) {

        // The two-button layout; the single-button overload below hides both of these buttons and
        // uses mBtnOne instead.
        AlertViewPopupWindow av = new AlertViewPopupWindow(ctx);
        av.getmLbTitle().setText(title);
        av.getmLbMessage().setText(message);

        av.getmBtnCancel().setText(cancelButtonTitle);
        av.getmBtnDone().setText(doneButtonTitle);

        av.getmBtnCancel().setOnClickListener(cancelButtonBlock);
        av.getmBtnDone().setOnClickListener(doneButtonBlock);

        return av;
    }

    /**
     * 创建弹窗
     * @param ctx
     * @param title
     * @param message
     * @param btnTitle
     * @param btnBlock
     * @return
     */
    public static AlertViewPopupWindow createAlertView(Activity ctx, String title, String message, String btnTitle,
                                                       View.OnClickListener btnBlock) {

        AlertViewPopupWindow av = new AlertViewPopupWindow(ctx);
        av.getmLbTitle().setText(title);
        av.getmLbMessage().setText(message);
        // INVISIBLE hides the divider and the paired buttons but keeps the space they take in the
        // layout, unlike GONE.
        av.getmVLine().setVisibility(View.INVISIBLE);
        av.getmBtnDone().setVisibility(View.INVISIBLE);
        av.getmBtnCancel().setVisibility(View.INVISIBLE);

        av.getmBtnOne().setVisibility(View.VISIBLE);
        av.getmBtnOne().setText(btnTitle);
        av.getmBtnOne().setOnClickListener(btnBlock);

        return av;
    }

    /**
     * 设置Cell分割线边距
     * @param vTop
     * @param vBottom
     * @param position
     * @param dataList
     * @param paddingInDP 边距
     * @param ctx
     */
    public static void setupCellLinePaddingWith(View vTop, View vBottom, int position, List dataList, int paddingInDP, Context ctx){
        int padding = CommonUtil.dip2px(ctx,paddingInDP);
        RelativeLayout.LayoutParams topLineParams = (RelativeLayout.LayoutParams)vTop.getLayoutParams();
        RelativeLayout.LayoutParams bottomLineParams = (RelativeLayout.LayoutParams)vBottom.getLayoutParams();
        // Margins and visibility are reset on every call, so nothing set for an earlier position
        // carries over to these views.
        topLineParams.setMargins(0, 0, 0, 0);
        bottomLineParams.setMargins(0,0,0,0);

        vTop.setVisibility(View.VISIBLE);
        vBottom.setVisibility(View.VISIBLE);
        // A one-item list matches position 0 first, so its only row shows both lines with no
        // indent. The first row of a longer list indents its bottom line. The last row hides its
        // top line and keeps a full-width bottom line. Middle rows hide the top line and indent
        // the bottom one.
        if(position == 0){
            if (dataList.size() > 1){
                bottomLineParams.setMargins(padding, 0, 0, 0);
            }
        }else if(position == dataList.size()-1){
            vTop.setVisibility(View.INVISIBLE);
        }else{
            vTop.setVisibility(View.INVISIBLE);
            bottomLineParams.setMargins(padding,0,0,0);
        }
        vTop.setLayoutParams(topLineParams);
        vBottom.setLayoutParams(bottomLineParams);
    }

    private static double rad(double d)
    {
        // Degrees to radians: 180 gives π.
        return d * Math.PI / 180.0;
    }

    /**
     * 获取地理坐标之间的距离
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return
     */
    public static double getDistanceBetween(double longitude1, double latitude1, double longitude2,
                                            double latitude2) {
        double radLat1 = rad(latitude1);
        double radLat2 = rad(latitude2);
        double a = radLat1 - radLat2;
        double b = rad(longitude1) - rad(longitude2);
        // Haversine formula: s is the central angle in radians between the two points, built from
        // half-angle sines so that it stays accurate for short distances.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Scaling the angle by the radius gives the distance in metres.
        s = s * EARTH_RADIUS;
        // Rounds to 4 decimal places, so 123.456789 m becomes 123.4568.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 获取地理坐标之间的距离
     * @param pt1
     * @param pt2
     * @return
     */
    public static double getDistanceBetween(LatLng pt1, LatLng pt2) {
        // The arguments are reordered to match the overload above, which takes longitude before
        // latitude.
        return getDistanceBetween(pt1.longitude, pt1.latitude, pt2.longitude, pt2.latitude);
    }

    /**
     * 设置屏幕是否保持常亮
     * @param ctx
     * @param mode true 保持常亮 false
     */
    public static void setScreenAlwaysOn(Activity ctx, boolean mode){
        if (mode){
            ctx.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            ctx.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 获取网络图片
     * @param url
     * @return
     */
    public static Bitmap getHttpBitmap(String url){
        URL myFileURL;
        // Stays null if anything fails, such as a malformed URL or a connection error, because the
        // exception is printed and swallowed; decodeStream also returns null for data that is not
        // an image.
        Bitmap bitmap=null;
        try{
            myFileURL = new URL(url);
            HttpURLConnection conn=(HttpURLConnection)myFileURL.openConnection();
            // Only the connect timeout is set; the read uses the connection's default timeout.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            try (InputStream is = conn.getInputStream()) {
                bitmap= BitmapFactory.decodeStream(is);
            } finally {
                // The stream is closed before this finally block runs, and disconnect runs on both
                // success and error.
                conn.disconnect();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 关闭虚拟键盘
     * @param ctx
     * @param view
     */
    public static void closeKeyboard(Context ctx, View view){
        InputMethodManager inputMethodManager = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies a window token, so any view attached to the same window works.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 尝试拨打电话
     * @param ctx
     * @param phone
     */
    public static void tryMakeCall(Activity ctx, String phone){
        Intent phoneIt=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
        //判断权限是否存在
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        ctx.startActivity(phoneIt);
    }

    /**
     * 发送本地通知
     * @param ctx
     * @param titleText
     * @param msgText
     * @param notificationId
     */
    public static void sendLocalNotification(Activity ctx, String titleText, String msgText, int notificationId){
        // 1.得到NotificationManager
        NotificationManager manager=(NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // 2.点击通知时打开主界面
        Intent intent = new Intent(ctx, MainMapActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi= PendingIntent.getActivity(ctx,0,intent,0);
        // 3.定义通知的标题和内容
        Notification notification = new Notification.Builder(ctx)
                .setTicker("新通知")
                .setSmallIcon(R.mipmap.icon76)
                .setContentTitle(titleText)
                .setContentText(msgText)
                .setContentIntent(pi).getNotification();
        // 闪灯
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Auto-cancel removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 4.振动并播放提示音
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The sound is a raw resource, addressed by package name and resource id.
        Uri alertPath = Uri.parse("android.resource://org.pelvavo.client/" + R.raw.alert);
        notification.sound = alertPath;
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding another.
        manager.notify(notificationId, notification);
    }

    /**
     * 订单状态转换字符串
     * @param state
     * @return
     */
    public static String orderStatusStringOf(int state){
        // The order of checks matters because the constants share values: with the current values,
        // 0 matches ORDER_ST_WAITING_ANSWER and 1 matches ORDER_ST_WAITING_CAR. Both -99 and any
        // unlisted value, such as 7, give "已关闭".
        if (state == Constants.ORDER_STATUS_CANCEL){
            return "已取消";
        }else if (state == -99) {
            return "已关闭";
        }else if (state == Constants.ORDER_ST_WAITING_ANSWER) {
            return "等待中";
        }else if (state == Constants.ORDER_ST_WAITING_CAR) {
            return "等待上车";
        }else if (state == Constants.ORDER_ST_IN_CAR) {
            return "行程中";
        }else if (state == Constants.ORDER_ST_FINISH) {
            return "已完成";
        }
        return "已关闭";
    }

    /**
     * 打开百度导航app，未安装或版本过低时弹出提示对话框
     * @param activity
     * @param startLoc
     * @param endLoc
     */
    public static void openBaiduNavi(final Activity activity, LatLng startLoc, LatLng endLoc){
        NaviParaOption para = new NaviParaOption();
        para.startPoint(startLoc);
        para.startName("从这里开始");
        para.endPoint(endLoc);
        para.endName("到这里结束");

        try {
            // If the map app is missing or too old, the exception is caught and a dialog is shown;
            // both of its buttons only dismiss it.
            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");

            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }
    }

    /**
     * 读取图片，如果图片宽或高超过指定大小，则进行压缩，避免OOM产生
     * @param imgPath
     * @param maxSideLength 最大边长
     * @return
     */
    public static Bitmap loadBitmapFromFile(String imgPath, int maxSideLength){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        Bitmap zoomedImage;
        int width = options.outWidth;
        int height = options.outHeight;
        int maxLength = Math.max(width, height);
        // Example: a 4000x3000 image with a limit of 1000 gives ratios of 4 and 3, so inSampleSize
        // is 4 and the result is about 1000x750.
        if (maxLength > maxSideLength) {
            float ratio1 = (float) width / maxSideLength;
            float ratio2 = (float) height / maxSideLength;
            float ratio = Math.max(ratio1, ratio2);
            // Rounded up, so an image up to twice the limit is halved, not decoded at full size.
            options.inSampleSize = (int) Math.ceil(ratio);
            options.inJustDecodeBounds = false;
            zoomedImage = BitmapFactory.decodeFile(imgPath, options);
        } else {
            // Images within the limit are decoded at full size with default options.
            zoomedImage = BitmapFactory.decodeFile(imgPath);
        }
        return zoomedImage;
    }

    /**
     * 写日志
     * 日志文件在 外部存储/PelvaVoC/log/ 目录中
     */
    public static void writeLogToOutfile(String msg){
        try {

            // One file per day: the date goes into the file name, and each entry is prefixed with
            // a timestamp down to the second.
            DateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
            DateFormat logTime = new SimpleDateFormat ("yyyy-MM-dd-HH-mm-ss");
            String time = formatter.format(new Date());
            String fileName = "log-" + time + ".txt";
            String now = logTime.format(new Date());

            // When external storage is not mounted, the message is dropped and no error is raised.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                String path = Environment.getExternalStorageDirectory().getPath() + "/PelvaVoC/log/";
                File dir = new File(path);
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                // The file is opened in append mode so that entries from the same day collect in
                // one file; each entry ends with two CRLF pairs.
                try (FileOutputStream fos = new FileOutputStream(path + fileName,true)) {
                    fos.write((now + ":" + msg + "\r\n\r\n").getBytes());
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so writing the log never throws into the
            // caller.
            Log.e("TAG", "an error occured while writing file...", e);
        }
    }
}
