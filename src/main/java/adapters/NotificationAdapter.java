/*
 * Shows each NotificationRecord in an item_notification row with its title, body and time. Rows
 * follow the order of the list that the caller passes in.
 */
package adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import dao.NotificationRecord;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.Id;
import res.Layout;

/** The stored notifications of the phone's notification screen, newest first. */
public final class NotificationAdapter extends BaseListAdapter {
    /**
     * Held by reference; the caller owns the list and its order.
     */
    public final List<NotificationRecord> records;

    public NotificationAdapter(List<NotificationRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(Layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        NotificationRecord record = records.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(Id.notification_title)).setText(record.title);
        ((TextView) view.findViewById(Id.notification_body)).setText(record.body);
        ((TextView) view.findViewById(Id.notification_time)).setText(DateFormat.format("dd/MM/yyyy HH:mm", record.time));
    }
}
