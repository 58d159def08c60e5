/*
 * Builds the set of native actions a web page can call through the JavaScript bridge, and sends
 * activity results back to the actions waiting for them. init must run first. It keeps the
 * application context, empties the handler registry and registers the system, voice, image, scan
 * and other handlers with the caller's context. Last, it attaches the registry to the bridge. The
 * host activity's onActivityResult must then call handleActivityResult, so the image picker and
 * the scanner can answer their pending page calls.
 */
package app.webcore.jsbridge;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;
import com.valvoza.shop.webcore.zxing.android.CaptureActivity;

import app.webcore.jsbridge.handler.CloseWindowHandler;
import app.webcore.jsbridge.handler.LocationHandler;
import app.webcore.jsbridge.handler.NetworkTypeHandler;
import app.webcore.jsbridge.handler.ScanQRCodeHandler;
import app.webcore.jsbridge.handler.SystemInfoHandler;
import app.shop.voice.CleanAllVoiceHandler;
import app.shop.voice.OnVoicePlayEndHandler;
import app.shop.voice.OnVoiceRecordEndHandler;
import app.shop.voice.PauseRecordHandler;
import app.shop.voice.PauseVoiceHandler;
import app.shop.voice.PlayVoiceHandler;
import app.shop.voice.StartRecordHandler;
import app.shop.voice.StopRecordHandler;
import app.shop.voice.StopVoiceHandler;
import app.shop.voice.UploadVoiceHandler;
import f.d0.a.a.b.image.ChooseImageAction;
import f.d0.a.a.b.image.PreviewImageAction;
import f.d0.a.a.b.image.SaveImageAction;
import app.webcore.jsbridge.extra.handler.ExtraHandler;
import app.webcore.jsbridge.extra.handler.AuxiliaryHandler;
import app.webcore.jsbridge.core.JsHandler;
import app.webcore.jsbridge.core.JsHandlerRegistry;

public class JsBridgeRegistry {
    /**
     * Application-wide context set by init; it stays null until init has run.
     */
    public static Context appContext;


    public static void init(Context context, WebViewJavascriptBridge bridge) {
        appContext = context.getApplicationContext();
        // Clearing before registering means a second init replaces the whole set rather than
        // adding to handlers built around an earlier context or bridge.
        JsHandlerRegistry.clear();

        // ======== 按业务模块批量注册 ========
        JsHandlerRegistry.register(new SystemInfoHandler());
        JsHandlerRegistry.register(new NetworkTypeHandler());
        // The location and scan handlers cast this context to Activity, so init needs an Activity
        // context, not the application one stored above.
        JsHandlerRegistry.register(new LocationHandler(context));
        JsHandlerRegistry.register(new CloseWindowHandler(context));

        // ==== 注册语音处理的JSAction ====
        JsHandlerRegistry.register(new StartRecordHandler(context));
        JsHandlerRegistry.register(new PauseRecordHandler(context));
        JsHandlerRegistry.register(new StopRecordHandler(context));
        // Only the two end-event voice handlers receive the bridge as well as the context.
        JsHandlerRegistry.register(new OnVoiceRecordEndHandler(context, bridge));
        JsHandlerRegistry.register(new CleanAllVoiceHandler(context));
        JsHandlerRegistry.register(new UploadVoiceHandler(context));
        JsHandlerRegistry.register(new PlayVoiceHandler(context));
        JsHandlerRegistry.register(new PauseVoiceHandler(context));
        JsHandlerRegistry.register(new StopVoiceHandler(context));
        JsHandlerRegistry.register(new OnVoicePlayEndHandler(context, bridge));

        // ==== 图片处理相关Action ====
        JsHandlerRegistry.register(new ChooseImageAction(context));
        JsHandlerRegistry.register(new PreviewImageAction(context));
        JsHandlerRegistry.register(new SaveImageAction(context));

        // ==== 扫码 ====
        JsHandlerRegistry.register(new ScanQRCodeHandler(context));

        // ==== 其他处理器 ====
        JsHandlerRegistry.register(new ExtraHandler());
        JsHandlerRegistry.register(new AuxiliaryHandler());

        // ==== 绑定到bridge ====
        JsHandlerRegistry.attach(bridge);
    }

    /**
     * 需要在 {@link android.app.Activity#onActivityResult} 中调用，用来处理与原生页面跳转事件的数据传递
     */
    public static void handleActivityResult(int requestCode, @Nullable Intent data) {
        // 处理图片选择结果
        if (requestCode == 1003) {
            // Handlers are found by action name. A null lookup means nothing is registered under
            // it, and the result is dropped. The cast assumes the chooseImage entry is a
            // ChooseImageAction.
            JsHandler handler = JsHandlerRegistry.get("chooseImage");
            if (handler != null) {
                ((ChooseImageAction) handler).onImagesSelected(data);
            }
        }
        // 处理扫码结果
        else if (requestCode == CaptureActivity.REQUEST_CODE_SCAN) {
            // ScanQRCodeHandler registers as scanQRCode, and its onScanResult treats null data as
            // a cancelled scan. Any other request code is ignored.
            JsHandler handler = JsHandlerRegistry.get("scanQRCode");
            if (handler != null) {
                ((ScanQRCodeHandler) handler).onScanResult(data);
            }
        }
    }
}
