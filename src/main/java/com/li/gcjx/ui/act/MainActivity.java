/*
 * Hosts the Flutter UI and passes results from native screens on to Dart as plain strings.
 * configureFlutterEngine registers the generated plugins and the custom plugin, then opens one
 * string channel on the engine's messenger. onCreate asks for storage, location, camera, phone and
 * audio permissions. onActivityResult picks a payload by result code: 9999 sends an address with
 * coordinates as JSON, 8888 a class name, 123456 point info, and 7777 notices driven by static
 * flags in Constant. The channel is assigned only in configureFlutterEngine, so every send depends
 * on that method having run first.
 */
package com.li.gcjx.ui.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.li.gcjx.chat.utils.Constant;
import com.li.gcjx.plugin.FlutterPluginJumpToAct;

import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StringCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FlutterActivity {
    /**
     * Uses the channel name "com.jzhu.counter/plugin" with StringCodec, so the Dart side must
     * listen on the same name and read each payload as a plain string.
     */
    private BasicMessageChannel<String> messageChannel;
    /**
     * Assigned in configureFlutterEngine; in this class it is only read for logging.
     */
    public FlutterEngine flutterEngine;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        GeneratedPluginRegistrant.registerWith(flutterEngine);//插件初始化
        registerCustomPlugin(flutterEngine.getDartExecutor().getBinaryMessenger());//添加自定义插件
        // Built on the same messenger the plugins were registered on; all sends in
        // onActivityResult go through this one channel.
        messageChannel = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.jzhu.counter/plugin", StringCodec.INSTANCE);
    }

    /**
     * 注册自定义的插件，并将与插件相关的信息传递进去
     */
    private void registerCustomPlugin(BinaryMessenger messenger) {
        Log.w("TAG","messenger>>>>>>>>>>>>>>"+messenger);
        // Hands this activity to the custom plugin, then registers the plugin on the engine's
        // messenger.
        new FlutterPluginJumpToAct(MainActivity.this).registerWith(messenger);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests all seven permissions together on every creation, tagged with request code
        // 1000.
        PermissionGen.with(this)
                .addRequestCode(1000)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.RECORD_AUDIO
                )
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("TAG",">>>>>onActivityResult>>>>>>"+ requestCode+">>>>>>>>>>" + resultCode+">>>>>>>>>>>>>" + data);
        // MapAct returns 9999 from its confirm button with the extras title, lon and lat. The key
        // "title" is sent under the name "address"; for example, title "A", lon 116.4 and lat 39.9
        // become {"address":"A","lon":116.4,"lat":39.9}.
        if (data != null && resultCode == 9999) {
            Bundle bundle = data.getExtras();
            String address = bundle.getString("title");
            double lon = bundle.getDouble("lon");
            double lat = bundle.getDouble("lat");

            JSONObject object = new JSONObject();
            try {
                object.put("address",address);
                object.put("lon", lon);
                object.put("lat", lat);
            }catch (JSONException e){
                e.printStackTrace();
            }
            Log.w("TAG",">>>>>address>>>>>>"+ address);
            Log.w("TAG",">>>>>flutterEngine>>>>>>"+ flutterEngine);
            messageChannel.send(object.toString(), new BasicMessageChannel.Reply<String>() {
                @Override
                public void reply(String reply) {
                    Log.i("TAG", "收到Flutter的消息回复：" + reply);
                }
            });
        }
        // The 8888 result carries only a class name, which MapAct sets to "releaseClass". It is
        // sent unwrapped, so Dart has to tell payloads apart by their content.
        if (data != null && resultCode == 8888) {
            Bundle bundle = data.getExtras();
            String className = bundle.getString("className");
            Log.w("TAG","className>>>>>>>>>>>>>>"+ className);
            messageChannel.send(className, new BasicMessageChannel.Reply<String>() {
                @Override
                public void reply(String reply) {
                    Log.i("TAG", "收到Flutter的消息回复：" + reply);
                }
            });
        }
        // The 123456 result comes from a marker's sheet title being tapped; pointInfo is forwarded
        // as-is and is an empty string when no listed point matched.
        if (data != null && resultCode == 123456) {

            Bundle bundle = data.getExtras();
            String pointInfo = bundle.getString("pointInfo");

            Log.w("TAG","pointInfo>>>>>>>>>>>>>>"+ pointInfo);
            messageChannel.send(pointInfo, new BasicMessageChannel.Reply<String>() {
                @Override
                public void reply(String reply) {
                    Log.i("TAG", "地图点击marker之后  收到Flutter的消息回复：" + reply);
                }
            });
        }

        // This branch never reads data and relies only on the static flags, so both messages can
        // go out for a single result.
        if (resultCode == 7777 ){
            Log.w("TAG","是否需要退出群聊："+ Constant.isIMQuitGroup);
            if (Constant.isIMQuitGroup){
                messageChannel.send("IM_QuitGroup", new BasicMessageChannel.Reply<String>() {
                    @Override
                    public void reply(String reply) {
                        Log.i("TAG", "收到Flutter退出群聊的消息回复：" + reply);
                        // The flag is cleared only when Dart replies; until then, each later 7777
                        // result sends the message again.
                        Constant.isIMQuitGroup = false;
                    }
                });
            }

            if (Constant.isIMRefresh){
                messageChannel.send("isIMRefresh", new BasicMessageChannel.Reply<String>() {
                    @Override
                    public void reply(String reply) {
                        Log.i("TAG", "收到Flutter刷新列表的消息回复：" + reply);
                        Constant.isIMRefresh = false;
                    }
                });
            }
        }

    }
}
