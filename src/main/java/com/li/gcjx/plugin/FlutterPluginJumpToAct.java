/*
 * Bridges a Flutter method channel to native Android screens, the Hyphenate IM client and AMap
 * location. registerWith binds the channel to a handler instance, and onMethodCall routes each
 * incoming call by its method name to one helper. That helper reads named arguments, starts an
 * activity or queries the IM client, and answers through the Result. The two chat helpers leave a
 * title and flags in static Constant fields before starting the chat screen. Login and location
 * replies are sent later from callbacks, not before the handler returns.
 */
package com.li.gcjx.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.li.gcjx.bean.LocationBean;
import com.li.gcjx.chat.act.ChatAct;
import com.li.gcjx.chat.db.DemoDBManager;
import com.li.gcjx.chat.utils.Constant;
import com.li.gcjx.chat.utils.DemoHelper;
import com.li.gcjx.ui.act.MainActivity;
import com.li.gcjx.ui.act.map.MapAct;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FlutterPlugin接收方处理类
 */
public class FlutterPluginJumpToAct implements MethodChannel.MethodCallHandler {
    /**
     * 与Flutter端通信的通道名
     */
    public static String CHANNEL = "com.jzhu.jump/plugin";
    /**
     * Host activity used to start every screen, to build message digests and to create the
     * location client, so all actions depend on it.
     */
    private Activity activity;
    /**
     * Static, so each registerWith call replaces the channel held here and only the latest
     * registration is kept.
     */
    static MethodChannel channel;


    /**
     * Stores the activity only; no call arrives until registerWith binds a channel.
     */
    public FlutterPluginJumpToAct(Activity activity) {
        this.activity = activity;
    }

    /**
     * 注册通道，建立与Flutter的通信
     */
    public void registerWith(BinaryMessenger binaryMessenger) {
        channel = new MethodChannel(binaryMessenger, CHANNEL);
        // The handler installed is a new instance built from the same activity, not this object,
        // so the two share only the activity and the static channel.
        FlutterPluginJumpToAct instance = new FlutterPluginJumpToAct(activity);
        channel.setMethodCallHandler(instance);

        Log.w("TAG", ">>>>>>注册接收>>>>>>>>>>");
    }

    /**
     * Flutter端发送过来方法调用
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Log.w("TAG", ">>>>>>接收回调>>>>>>>>>>"+methodCall.method);
        // methodCall.method 这里是获取到flutter发送过来的方法名，在判断这个名字进行区分，根据不同的业务做处理，把结果返回给flutter，
        if (methodCall.method.equals("oneAct")) {      //跳转对应界面，根据名字判断
            // Starts MainActivity and replies at once, so the reply means the start was requested,
            // not that the screen was used.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            result.success("success");                 //返回信息Flutter
        } else if (methodCall.method.equals("twoAct")) {
            onChooseAddressAction(methodCall, result);
        } else if (methodCall.method.equals("listAct")) {
            onNearServiceAction(methodCall, result);
        } else if (methodCall.method.equals("loginIM")) {
            loginIMAction(methodCall, result);
        } else if (methodCall.method.equals("joinGroupChat")) {
            joinToGroupChatAction(methodCall, result);
        } else if (methodCall.method.equals("joinSingleChat")) {
            joinToSingleChatAction(methodCall, result);
        } else if (methodCall.method.equals("loginOutIM")) {
            loginOutIMAction();
            result.success("success");
        } else if (methodCall.method.equals("getConversationList")) {
            sendConversationList(methodCall, result);
        }  else if (methodCall.method.equals("getLocationMsg")) {
            sendLocationMessage(methodCall, result);
        } else if (methodCall.method.equals("loadAllChat")) {
            loadAllConversations();
            result.success("success");
        } else if (methodCall.method.equals("deleteContact")) {
            deleteContact(methodCall, result);
        }
        else {
            // Any name not matched above gets notImplemented, so the Flutter caller receives a
            // missing-implementation error instead of waiting.
            result.notImplemented();
        }
    }

    /**
     * IM登录
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    public void loginIMAction(MethodCall methodCall, MethodChannel.Result result){

        // Both arguments are read as strings; a missing key yields null, which is passed to login
        // unchanged.
        String userName = methodCall.argument("userName");
        String userPwd = methodCall.argument("userPwd");
        Log.w("TAG", "userName>>>>>>>>>>>>>>>>"+userName);
        Log.w("TAG", "userPwd>>>>>>>>>>>>>>>>"+"******");

        // The demo database is closed before login starts. The login call returns at once and the
        // reply to Flutter comes from the callback below.
        DemoDBManager.getInstance().closeDB();

        EMClient.getInstance().login(userName, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.w("TAG", ">>>>>IM登录成功>>>>>>");
                // 加载所有群聊
                EMClient.getInstance().groupManager().loadAllGroups();
                // 加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();

                // Groups and conversations are loaded into memory before the reply, but the
                // profile fetch is only started, so success is reported without waiting for it.
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                result.success("success");
            }

            @Override
            public void onError(int code, String message) {
                // A failed login is logged and answered to Flutter as an error.
                Log.w("TAG", "登录失败：errorCode："+code+"，errorMsg："+message);
                // The numeric IM error code is turned into the string code of the Flutter error.
                result.error(String.valueOf(code), message, null);
            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress is only logged and never produces a reply.
                Log.w("TAG", "登录中：errorCode："+progress+"，errorMsg："+status);
            }
        });

    }

    /**
     * 加载 IM 所有的消息
     */
    private void loadAllConversations() {
        // Shared by the loadAllChat branch and sendConversationList; it loads groups and
        // conversations into client memory and does not reply itself.
        Log.w("TAG", "开始加载IM信息");
        // 加载所有群聊
        EMClient.getInstance().groupManager().loadAllGroups();
        // 加载所有会话到内存
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    /**
     * 退出 IM 登录
     */
    private void loginOutIMAction(){
        // The logout outcome is only logged; the loginOutIM branch replies success right after
        // starting this, whatever the callback later reports.
        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.w("TAG", "IM退出登录成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.w("TAG", "IM退出登录："+progress+"，status："+status);
            }

            @Override
            public void onError(int code, String message) {
                Log.w("TAG", "IM退出登录失败，code："+code+"，message："+message);
            }
        });

    }

    /**
     * 选择地址 Flutter 传输过来的参数
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void onChooseAddressAction(MethodCall methodCall, MethodChannel.Result result){

        String address = methodCall.argument("address");
        String longitude = methodCall.argument("longitude");       //String 转 double
        // Missing or empty coordinates fall back to "0", so Double.valueOf parses them to 0.0; a
        // non-numeric string such as "abc" still throws NumberFormatException.
        if(longitude ==null || longitude.isEmpty()){
             longitude = "0";
        }
        String latitude = methodCall.argument("latitude");
        if(latitude == null || latitude.isEmpty()){
            latitude = "0";
        }

        Log.w("TAG", "选择地址："+address+"，longitude："+longitude+"，latitude："+latitude);

        Intent intent = new Intent(activity, MapAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择地址");
        bundle.putString("address", address);
        // Example: longitude "106.5" becomes 106.5, while an absent longitude becomes 0.0. The
        // address string may stay null.
        bundle.putDouble("longitude", Double.valueOf(longitude));
        bundle.putDouble("latitude", Double.valueOf(latitude));

        intent.putExtras(bundle);
        // Started for a result with request code 9999, like every screen here except MainActivity.
        // Success is replied immediately, not when the map screen returns.
        activity.startActivityForResult(intent, 9999);

        result.success("success");                 //返回信息Flutter

    }

    /**
     * 附近服务 Flutter 传输过来的参数
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void onNearServiceAction(MethodCall methodCall, MethodChannel.Result result){

        // The list argument is a JSON array string, which Gson parses into LocationBean objects
        // using the TypeToken below.
        String listJson = methodCall.argument("list");      // list 转对象

        Log.w("TAG", "listAct>>>>>>>>>>>>>"+listJson);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<LocationBean>>(){}.getType();
        List<LocationBean> locationList = gson.fromJson(listJson, type);
        for (LocationBean locationBean : locationList){
            String location = locationBean.getLocation();
            // Each location is split on a comma: the first part becomes the longitude and the
            // second the latitude, so "106.57,29.52" gives lon 106.57 and lat 29.52. A string
            // without a comma throws ArrayIndexOutOfBoundsException.
            String locations[] = location.split(",");

            locationBean.setLon(Double.valueOf(locations[0]));
            locationBean.setLat(Double.valueOf(locations[1]));
            Log.w("TAG", locationBean.getLat()+">>>>>>地址>>>>>>>>"+locationBean.getLon());
        }

        Intent intent = new Intent(activity, MapAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "附近服务");
        // The cast holds because Gson builds the ArrayList named in the TypeToken, and ArrayList
        // is Serializable. The same list, now holding parsed coordinates, goes to the map screen.
        bundle.putSerializable("data", (Serializable) locationList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 9999);

        // Unlike the other branches, this reply is a fixed text instead of "success".
        result.success("Native 已经收到消息了");                 //返回信息Flutter

    }

    /**
     * 跳转群聊
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void joinToGroupChatAction(MethodCall methodCall, MethodChannel.Result result){

        String groupId = methodCall.argument("groupId");
        String chatTitle = methodCall.argument("chatTitle");
        // The title is kept in a static Constant field so it outlives this call, and an absent
        // title is stored as an empty string, never null.
        Constant.CHAT_TITLE = (chatTitle == null) ? "" : chatTitle;

        // Only an absent flag or the exact string "false" clears it. Any other value, such as
        // "true", "0" or "False", sets it.
        String isIMQuitGroup = methodCall.argument("isIMQuitGroup") == null ? "false" : methodCall.argument("isIMQuitGroup");
        if("false".equals(isIMQuitGroup)){
            Constant.isIMQuitGroup = false;
        } else {
            Constant.isIMQuitGroup = true;
        }


        Log.w("TAG", "返回后是否需要退出群："+Constant.isIMQuitGroup);

        Intent intent = new Intent(activity, ChatAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", groupId);
        // chatType 2 is passed here and 1 by the single-chat action, and the group id travels
        // under the same userId key the single chat uses.
        bundle.putInt("chatType", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 9999);
        result.success("success");

    }

    /**
     *  跳转单人会话
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void joinToSingleChatAction(MethodCall methodCall, MethodChannel.Result result){

        String userId = methodCall.argument("userId");
        // 拿到要跟谁聊天的phone
        String chatTitle = methodCall.argument("chatTitle");
        Constant.CHAT_TITLE = (chatTitle == null) ? "" : chatTitle;
        // The peer id is also stored statically with null turned into an empty string, while the
        // intent below still carries the raw userId, which may be null.
        Constant.USER_PHONE = (userId == null) ? "" : userId;

        // Same rule as the group flag: only an absent value or exactly "false" yields false.
        String isIMRefresh = methodCall.argument("isIMRefresh") == null ? "false" : methodCall.argument("isIMRefresh");
        if("false".equals(isIMRefresh)){
            Constant.isIMRefresh = false;
        } else {
            Constant.isIMRefresh = true;
        }

        Intent intent = new Intent(activity, ChatAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("chatType", 1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 9999);
        result.success("success");

    }

    /**
     * 获取 IM 所有的单聊消息
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void sendConversationList(MethodCall methodCall, MethodChannel.Result result){

        // Groups and conversations are reloaded first, so the map read next comes from a fresh
        // load.
        loadAllConversations();         // 重新加载一下消息

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // 遍历期间锁住会话表，避免被并发修改
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped. Each kept one is paired with the
                // time of its last message, which is the sort key.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }

        }

        // 按最后一条消息时间排序，最新的在前
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> a, Pair<Long, EMConversation> b) {
                // Comparing b to a sorts in descending order: times 1000, 3000, 2000 come out as
                // 3000, 2000, 1000.
                return b.first.compareTo(a.first);
            }
        });

        List<EMConversation> list = new ArrayList<EMConversation>();
        Log.w("TAG", "list.size>>>>>>>>>>>>>"+list.size());
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        // 返回 json 串list
        JSONArray msgArray = new JSONArray();

        for (EMConversation conversation : list){

            // The conversation id serves both as the contact id for the user-info lookup and as
            // the id tested against known groups below.
            String userId = conversation.conversationId();      // 获取对应联系人id
            EaseUser easeUser = EaseUserUtils.getUserInfo(userId);
            EMMessage message = conversation.getLastMessage();
            EMMessage.Type type =  message.getType();

            Log.w("TAG", "头像>>>>>>>>>>>>>>"+easeUser.getAvatar());
            Log.w("TAG", "昵称>>>>>>>>>>>"+easeUser.getNickname());
            Log.w("TAG", "最后一条消息>>>>>>>>>>>"+EaseCommonUtils.getMessageDigest(message, activity));
            Log.w("TAG", "时间>>>>>>>>>>>"+message.getMsgTime());
            // 跳过群组会话
            if (EMClient.getInstance().groupManager().getGroup(userId) != null) {
                // Any id that resolves to a known group is left out, so only one-to-one chats
                // reach Flutter, though the user lookup and the logs above already ran for it.
                continue;
            }

            // Formats in the device's default time zone on a 24-hour clock, so a message at
            // 3:05:09 PM shows its time part as 15:05:09.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String msgTime = sdf.format(new Date(message.getMsgTime()));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                // A null avatar becomes an empty string. A null nickname is put as is, and
                // JSONObject treats that as removing the key.
                jsonObject.put("avatar", easeUser.getAvatar() == null ? "" : easeUser.getAvatar());
                jsonObject.put("nickName", easeUser.getNickname());
                jsonObject.put("lastMessage", EaseCommonUtils.getMessageDigest(message, activity));
                jsonObject.put("msgTime", msgTime);
                jsonObject.put("unreadMsgCount", conversation.getUnreadMsgCount() );
                msgArray.put(jsonObject);
            } catch (JSONException e) {
                // A JSONException drops only this entry, and the loop goes on with the next
                // conversation.
                e.printStackTrace();
            }

        }

        String jsonStr = msgArray.toString();
        Log.w("TAG", "msgArray>>>>>>>>>>>>>>"+jsonStr);
        // An empty array is sent as null rather than "[]", so Flutter gets null when there are no
        // one-to-one conversations.
        result.success((msgArray.length() == 0 )?null : jsonStr);

    }

    /**
     * 获取当前定位位置，定位失败时返回重庆的默认位置
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void sendLocationMessage(MethodCall methodCall, MethodChannel.Result result) {

        // A new client is made for each request and destroyed in its own callback, so repeated
        // calls share no location state.
        AMapLocationClient aMapLocationClient = new AMapLocationClient(activity);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // 设置是否返回地址信息（默认返回地址信息）
        aMapLocationClientOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        aMapLocationClientOption.setOnceLocation(true);
        // 单次定位时取最近的高精度结果
        aMapLocationClientOption.setOnceLocationLatest(true);

        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // 单次定位已返回，释放定位客户端
                aMapLocationClient.onDestroy();
                if (amapLocation != null) {
                    // Error code 0 means the fix succeeded; any other code takes the fallback
                    // branch.
                    if (amapLocation.getErrorCode() == 0) {
                         //可在其中解析amapLocation获取相应内容。
                        double lat = amapLocation.getLatitude();        //纬度
                        double lon = amapLocation.getLongitude();       //经度
                        String city = amapLocation.getCity();           //城市
                        String address = amapLocation.getAddress();     //地址

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("lat", lat);
                            // Longitude is stored under the key "log", not "lon", in both
                            // branches, so the Flutter side must read it by that name.
                            jsonObject.put("log", lon);
                            jsonObject.put("city", city);
                            jsonObject.put("address", address);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.w("TAG", ">>>>>>>>>>>>>>>当前位置："+jsonObject.toString());
                        result.success(jsonObject.toString());

                    }else {
                        //定位失败时，返回默认位置
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());

                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The fixed fallback coordinates and city are returned as a normal
                            // success, so Flutter cannot tell a failed fix from a real one by the
                            // reply alone.
                            jsonObject.put("lat", 29.525789);
                            jsonObject.put("log", 106.570386);
                            jsonObject.put("city", "重庆市");
                            jsonObject.put("address", "重庆市南岸区城市之光");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        result.success(jsonObject.toString());

                    }
                }
            }

        });

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        aMapLocationClientOption.setInterval(3600000);

        //设置定位参数
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        //启动定位
        aMapLocationClient.startLocation();

    }

    /**
     * 删除与某联系人的聊天记录
     * @param methodCall    methodCall 这里是获取到flutter发送过来的参数
     * @param result        返回结果 result
     */
    private void deleteContact(MethodCall methodCall, MethodChannel.Result result) {

        // Only the messages are cleared and the conversation itself stays. An unknown id skips the
        // clear and still gets the success reply.
        String userId = methodCall.argument("userId");
        Log.w("TAG", "清空当前联系人聊天记录："+userId);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        result.success("success");

    }


}
