/*
 * Sends game and ad events to a reporting endpoint as GET query strings and logs a readable label
 * for each event id. The three public methods build the same fixed fields (refer, empty uid, dev,
 * sver 1.34, pver 34) plus their own. Each hands its list to report, which joins it, adds a
 * timestamp and fires it through HttpUtil.get without acting on the result.
 */
package org.cocos2dx.javascript.Utils;

import android.util.Log;

import com.dsfy.yx.wbszn.gf.R;

import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CommonJs;

public class ReportEvent {
    private static String TAG = "[ReportEvent]";

    /**
     * Last reported amount, shared by all calls; it starts at "0", so a first call with "0" sends
     * nothing.
     */
    private static String lastHongbao = "0";
    private static int times = 0;


    /**
     * 广告事件上报
     * @param eid 事件ID
     * @param sid 广告ID
     */
    public static void reportEvent(int eid, int sid){

        String refer = "refer=" + CommonJs.getReferid();
        String uid = "uid=";
        String dev = "dev=" + CommonJs.getDevCode();
        String sver = "sver=" + "1.34";
        String pver = "pver=" + "34";
        String deid = "eid=" + eid;
        String dsid = "sid=" + sid;


        Log.d(TAG, "广告事件上报 " + eventList(eid));
        report(new String[]{refer, uid, dev, sver, pver, deid, dsid});
    }

    /**
     * 广告红包事件上报
     * @param drlevel 过关数
     * @param hongbaoNum 红包金额
     */
    public static void reportHongbao(int drlevel, String hongbaoNum, String dfree){

        String refer = "refer=" + CommonJs.getReferid();
        String uid = "uid=";
        String dev = "dev=" + CommonJs.getDevCode();
        String sver = "sver=" + "1.34";
        String pver = "pver=" + "34";
        // Event id 30 is fixed here, and the level goes out under the drlevel key.
        String deid = "eid=" + 30;
        String dsid = "drlevel=" + drlevel;
        String ext = "ext=" + hongbaoNum;


        Log.d(TAG, "广告事件上报 " + eventList(30));
        // Only a change in amount is sent: calls with 5, 5, 8 send 5 and then 8, and the second 5
        // is dropped.
        if(lastHongbao.equals(hongbaoNum) ){
            // 金额未变化时不重复上报
        }else{
            Log.d(TAG, "上次红包金额 = " + lastHongbao);
            lastHongbao = hongbaoNum;
            Log.d(TAG, "本次红包金额 = " + lastHongbao);
            report(new String[]{refer, uid, dev, sver, pver, deid, dsid, ext});
        }

    }

    /**
     * 广告升级事件上报
     * @param eid 事件ID
     * @param dlevel 等级
     */
    public static void reportUpdata(int eid, int dlevel){
        // Same fields as reportEvent, but the second value is sent under drlevel instead of sid.
        String refer = "refer=" + CommonJs.getReferid();
        String uid = "uid=";
        String dev = "dev=" + CommonJs.getDevCode();
        String sver = "sver=" + "1.34";
        String pver = "pver=" + "34";
        String deid = "eid=" + eid;
        String dsid = "drlevel=" + dlevel;


        Log.d(TAG, "广告事件上报 " + eventList(eid));
        report(new String[]{refer, uid, dev, sver, pver, deid, dsid});
    }


    private static void report(String[] arrString){
        // Joins the pairs with '&' and no trailing one, so reportEvent(40, 7) yields
        // refer=…&uid=&dev=…&sver=1.34&pver=34&eid=40&sid=7.
        String str = "";
        for(int i=0; i<arrString.length; i++){
            if(i==arrString.length - 1){
                str += arrString[i] ;
            }else{
                str += arrString[i] + "&";
            }
        }
        Log.d(TAG, "report() arrString = " + str);

        // The base URL comes from the reportEventUrl string resource, and r carries the current
        // time in milliseconds so successive reports usually get different URLs.
        String url = AppActivity.app.getString(R.string.reportEventUrl) + "?" + str + "&r=" + new Date().getTime();

        Log.d(TAG, "report() url: " + url);

        // Success is only logged and failures are ignored, so a report that fails is not retried.
        HttpUtil.get(url, new HttpUtil.Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "事件上报成功 result: " + result);
            }

            @Override
            public void onFaileure(int code, Exception e) {

            }
        });
    }

    /**
     * Maps an event id to a label used only in log lines; ids outside the listed cases give an
     * empty string.
     */
    private static String eventList(int eid){
        String eString = "";
        switch (eid){
            case 30:
                eString = "红包上报";
                break;
            case 31:
                eString = "分红神上报";
                break;
            case 35:
                eString = "升级上报";
                break;
            case 38:
                eString = "闯关上报";
                break;
            case 40:
                eString = "视频展示上报";
                break;
            case 41:
                eString = "视频点击上报";
                break;
            case 42:
                eString = "Banner展示上报";
                break;
            case 43:
                eString = "Banner点击上报";
                break;
            case 44:
                eString = "插屏展示上报";
                break;
            case 45:
                eString = "插屏点击上报";
                break;
            case 46:
                eString = "全屏视频展示上报";
                break;
            case 47:
                eString = "全屏视频点击上报";
                break;
            case 48:
                eString = "信息流展示上报";
                break;
            case 49:
                eString = "信息流点击上报";
                break;
            case 50:
                eString = "开屏展示上报";
                break;
            case 51:
                eString = "开屏点击上报";
                break;
            case 52:
                eString = "视频失败上报";
                break;
            case 53:
                eString = "全屏失败上报";
                break;
            case 54:
                eString = "Banner失败上报";
                break;
            case 55:
                eString = "插屏失败上报";
                break;
            case 56:
                eString = "信息流失败上报";
                break;
            case 57:
                eString = "开屏失败上报";
                break;
            default:
                break;
        }
        return eString;
    }
}
