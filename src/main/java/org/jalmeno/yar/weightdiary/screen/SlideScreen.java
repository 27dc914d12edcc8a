/*
 * Weight-diary slide screen: a subclass of the shared SlideScreen given this app's slide layout
 * and three pages.
 */
package org.jalmeno.yar.weightdiary.screen;

import org.jalmeno.yar.mandala.flow.Layout;
import org.jalmeno.yar.mandala.mortarscreen.WithModule;
import org.jalmeno.yar.mandala.screen.SlideScreenPage;
import org.jalmeno.yar.weightdiary.R;

@Layout(R.layout.slide_view)
@WithModule(org.jalmeno.yar.mandala.screen.SlideScreen.Module.class)
public class SlideScreen extends org.jalmeno.yar.mandala.screen.SlideScreen {
    public SlideScreen() {
        // Array order is the page order: history, plot, statistics.
        super(new SlideScreenPage[]{new HistoryScreen(), new PlotScreen(), new StatisticsScreen()});
    }
}
