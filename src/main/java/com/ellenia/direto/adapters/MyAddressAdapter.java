/*
 * Feeds a RecyclerView with a saved-addresses list that starts with a header row, followed by one
 * row per address and an optional trailing loading row. Every row is a MyAddressItem whose
 * getItemType value (0 for an address, 1 for loading, 2 for the header) drives both
 * getItemViewType and the choice of layout and holder in onCreateViewHolder. setAddresses rebuilds
 * the whole list, while addLoadingItem and removeLoadingItem toggle the single shared loading row.
 * Each holder binds whatever item sits at its position, and address holders receive the owning
 * fragment.
 */
package com.ellenia.direto.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.fragments.MyAddressesFragment;
import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.GenericLoadingViewHolder;
import com.ellenia.direto.holders.MyAddressHeaderViewHolder;
import com.ellenia.direto.holders.MyAddressViewHolder;
import com.ellenia.direto.model.entity.Address;
import com.ellenia.sushiRaoRecreio.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observables.BlockingObservable;

public class MyAddressAdapter extends RecyclerView.Adapter {
    private MyAddressesFragment fragment;
    private List<MyAddressItem> items = new ArrayList<>();
    /**
     * A single instance is reused, so indexOf and remove always locate the same loading row.
     */
    private MyAddressLoading loadingItem = new MyAddressLoading();
    private MyAddressHeader headerItem = new MyAddressHeader();

    public MyAddressAdapter(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Wraps an Address in a one-element Observable so that flatMap in setAddresses can emit one
     * MyAddress per address.
     */
    private static Observable toAddressItem(Address address) {
        MyAddress myAddress = new MyAddress();
        myAddress.addressId = address.getAddressId();
        myAddress.title = address.title;
        myAddress.addressEntity = address;
        return Observable.just(myAddress);
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).getItemType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void addLoadingItem() {
        this.items.add(this.loadingItem);
        // The row index is looked up after appending, so it is the position where the loading row
        // was just added.
        this.notifyItemInserted(this.items.indexOf(this.loadingItem));
    }

    public final void removeLoadingItem() {
        // The index is read before removal because once the row is gone it can no longer be
        // located.
        int index = this.items.indexOf(this.loadingItem);
        this.items.remove(this.loadingItem);
        this.notifyItemRemoved(index);
    }

    /**
     * Replaces all rows: every old row is reported as removed, then the header and the addresses
     * are reported as inserted from position 0.
     */
    public final void setAddresses(List<Address> addresses) {
        int oldCount = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, oldCount);
        this.items.add(this.headerItem);
        // The Rx chain runs synchronously and blocks until the list is built; the empty ArrayList
        // is returned only if toList emits nothing.
        this.items.addAll((List) BlockingObservable.from(Observable.from(addresses).flatMap(MyAddressAdapter::toAddressItem).toList()).firstOrDefault(new ArrayList()));
        // The count includes the header, so three addresses report four inserted rows at positions
        // 0 to 3, and an empty list reports only the header.
        this.notifyItemRangeInserted(0, addresses.size() + 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address, parent, false);
                return new MyAddressViewHolder(view, this.fragment);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address_header, parent, false);
                return new MyAddressHeaderViewHolder(view);
            }
            // Type 1, the loading row, falls through to this default branch, as does any other
            // unmatched type.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new GenericLoadingViewHolder<>(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(this.items.get(position));
    }

    /**
     * Address row holding the original entity next to its id and title.
     */
    public static class MyAddress implements MyAddressItem {
        public String addressId;
        public String title;
        public Address addressEntity;

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public interface MyAddressItem {
        int getItemType();
    }

    public static class MyAddressLoading implements MyAddressItem {
        @Override
        public final int getItemType() {
            return 1;
        }
    }

    public static class MyAddressHeader implements MyAddressItem {
        @Override
        public final int getItemType() {
            return 2;
        }
    }
}
