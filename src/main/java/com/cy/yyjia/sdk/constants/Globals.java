/*
 * Process-wide game id and channel, sent by HttpModel.initSDK and shown in DebugDialog.
 */
package com.cy.yyjia.sdk.constants;

public class Globals {
    public static String CHANNEL_ID;
    public static int GAME_ID;
}
