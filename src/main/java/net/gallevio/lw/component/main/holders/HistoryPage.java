/*
 * Holds a history page's view model together with a fresh mood-history request object created for
 * each page.
 */
package net.gallevio.lw.component.main.holders;

import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.request.RequestMoodHistory;

public class HistoryPage {
    WidgetMainViewModel viewModel;
    RequestMoodHistory query = new RequestMoodHistory();

    public HistoryPage(WidgetMainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
