/*
 * Declares the app's Android activity, adding nothing to the behavior it inherits from Capacitor's
 * BridgeActivity.
 */
package com.lorraro.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
