/*
 * registerWith adds nothing to the engine it is given, so no plugin channels come from here.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file: registers the Flutter plugins of pubspec.yaml. This app declares none.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
