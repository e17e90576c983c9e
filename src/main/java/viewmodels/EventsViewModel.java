package viewmodels;

import lists.ListViewModel;

/** The TV events screen's data: events (items), message (source), banner image and link (options, extras). */
public class EventsViewModel extends ListViewModel {
}
