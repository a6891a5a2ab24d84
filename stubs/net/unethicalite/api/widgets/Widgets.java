// Stand-in for the host client's scripting API: only what this plugin calls,
// plus the open widgets, which the example and the tests fill.
package net.unethicalite.api.widgets;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets {
    public static final Map<WidgetInfo, Widget> open = new EnumMap<>(WidgetInfo.class);

    // the open widget, or null
    public static Widget get(WidgetInfo info) {
        return open.get(info);
    }
}
