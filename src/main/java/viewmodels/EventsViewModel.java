package viewmodels;

import lists.ListViewModel;

/** The TV events screen's data: the events (items), the message and the banner's image and link. */
public class EventsViewModel extends ListViewModel {
}
