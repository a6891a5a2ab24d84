// Stand-in for the host client's game API: only what this plugin calls.
package net.runelite.api.widgets;

public enum WidgetInfo {
    DIALOG_SPRITE_TEXT
}
