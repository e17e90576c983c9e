/*
 * Receives the channel a user picked together with its list position.
 */
package app.playlist.ui;

import model.ChannelItem;

public interface ChannelSelectionListener
{
	void onChannelSelected(ChannelItem channel, int position);
}
