// Stand-in for androidx.navigation.NavGraph (navigation): destinations and actions read from a navigation XML resource.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.xmlpull.v1.XmlPullParser;

public class NavGraph extends NavDestination {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private int startDestination;
    final SparseArray<NavDestination> nodes = new SparseArray<>();
    final SparseIntArray globalActions = new SparseIntArray();

    NavGraph(int id) {
        super(id, null, null);
    }

    public int getStartDestination() {
        return startDestination;
    }

    public NavDestination findNode(int id) {
        return nodes.get(id);
    }

    static NavGraph inflate(Context context, int graphRes) {
        try (XmlResourceParser p = context.getResources().getXml(graphRes)) {
            NavGraph graph = null;
            NavDestination current = null;
            int event;
            while ((event = p.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = p.getName();
                    int id = p.getAttributeResourceValue(ANDROID, "id", 0);
                    // A nested navigation element does not become its own graph here: its
                    // fragments and actions fold into the outer graph, unlike the library, which
                    // nests them as a NavGraph destination.
                    if ("navigation".equals(tag) && graph == null) {
                        graph = new NavGraph(id);
                        graph.startDestination = attrRes(p, "startDestination");
                    } else if ("action".equals(tag)) {
                        int dest = attrRes(p, "destination");
                        if (current != null) current.actions.put(id, dest);
                        else if (graph != null) graph.globalActions.put(id, dest);
                    } else if (graph != null && ("fragment".equals(tag) || "dialog".equals(tag))) {
                        String name = p.getAttributeValue(ANDROID, "name");
                        String label = p.getAttributeValue(ANDROID, "label");
                        current = new NavDestination(id, name, label);
                        graph.nodes.put(id, current);
                    }
                } else if (event == XmlPullParser.END_TAG && ("fragment".equals(p.getName()) || "dialog".equals(p.getName()))) {
                    current = null;
                }
            }
            if (graph == null) throw new IllegalArgumentException("No <navigation> in resource " + graphRes);
            return graph;
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphRes, e);
        }
    }

    private static int attrRes(XmlResourceParser p, String name) {
        for (int i = 0; i < p.getAttributeCount(); i++) {
            if (name.equals(p.getAttributeName(i))) {
                int res = p.getAttributeResourceValue(i, 0);
                if (res != 0) return res;
                String v = p.getAttributeValue(i);
                if (v != null && v.startsWith("@")) {
                    try {
                        return Integer.parseInt(v.substring(1));
                    } catch (NumberFormatException ignored) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
}
