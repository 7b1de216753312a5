/*
 * Shows the user's saved items from the local database as a vertical list, opens a product or post
 * detail screen when an entry is tapped, and lets an entry be swiped left to delete it.
 * onCreateView reads every saved row through the repository and copies them into savedItems. It
 * hands that same list to the adapter, so the swipe handler and the adapter share one list. A
 * swipe deletes the row by its target type and id, removes it from the list and notifies the
 * adapter at the same position, while onChildDraw paints a red strip and a delete icon under the
 * sliding row.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.activities.MainActivity;
import com.obvitec.bukankhodro.databinding.FragmentNewsBinding;
import com.obvitec.bukankhodro.datalayer.AppDatabase;
import com.obvitec.bukankhodro.datalayer.saveditem.SaveRepository;
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity;
import com.obvitec.bukankhodro.fragments.postdetails.PostDetailFragment;
import com.obvitec.bukankhodro.fragments.productdetails.ProductDetailFragment;
import com.obvitec.bukankhodro.interfaces.ActivityTalkToFragmentInterface;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;

import saved.SavedItemsAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class NewsFragment extends BaseFragment implements ActivityTalkToFragmentInterface {

    /**
     * Holds the inflated layout until onAppClosing clears it.
     */
    private FragmentNewsBinding binding;
    private SaveRepository repo;
    /**
     * Mutable list shared with the adapter; its indexes must match adapter positions for onSwiped
     * to remove the right entry.
     */
    private List<SavedItemEntity> savedItems;

    /**
     * Kept in a field so the swipe callback can report removals to the adapter that shows
     * savedItems.
     */
    private SavedItemsAdapter adapter;
    @Override
    public void onAppClosing() {
        // Drops the binding so the fragment no longer holds the inflated layout.
        binding = null;
    }

    public NewsFragment() {

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentNewsBinding.inflate(inflater, container, false);

        AppDatabase db = AppDatabase.getInstance(requireContext());
        // The repository wraps the saved-item DAO of the shared database instance.
        repo = new SaveRepository(db.savedItemDao());

        // The call returns a plain list, so the rows are read here, before the view is returned.
        List<SavedItemEntity> items = repo.getAllSavedItems();
        // Copied into an ArrayList so onSwiped can remove entries whatever kind of list the
        // repository returned.
        savedItems = new ArrayList<>(items);

        OnProductClickListener productListener = new OnProductClickListener() {
            @Override
            public void onProductClick(SingleProductModel singleProductModel) {
                // A product opens its detail screen with the whole model.
                ProductDetailFragment fragment = ProductDetailFragment.newInstance(singleProductModel);
                ((MainActivity) getActivity()).pushFragment(fragment);
            }
        };
        OnPostClickListener postListener = new OnPostClickListener() {
            @Override
            public void onPostClick(SinglePostModel singlePostModel) {
                // A post opens its detail screen with only its id.
                PostDetailFragment fragment = PostDetailFragment.newInstance(singlePostModel.getId());
                ((MainActivity) getActivity()).pushFragment(fragment);
            }
        };
        SavedItemsAdapter adapter = new SavedItemsAdapter();
        // The same list instance is assigned, not a copy, so removals from savedItems change what
        // the adapter shows.
        adapter.items = savedItems;
        adapter.productListener = productListener;
        adapter.postListener = postListener;
        this.adapter = adapter;
        binding.recyclerSaved.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerSaved.setAdapter(adapter);

        // The callback reads savedItems, repo and adapter, all of which are assigned above.
        enableSwipeToDelete(binding.recyclerSaved);

        return binding.getRoot();
    }
    //region Swipe to delete...
    private void enableSwipeToDelete(RecyclerView recyclerView) {
        // A drag flag of 0 turns off reordering, and only a LEFT swipe is accepted.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Reordering is not supported, so no move is ever accepted.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // One position serves both lookups. For example, swiping the third row gives 2:
                // the entity at index 2 is deleted from the database, removed from the list, and
                // the adapter is told about index 2, so the later rows shift up.
                int position = viewHolder.getAdapterPosition();
                SavedItemEntity item = savedItems.get(position);

                // Delete from DB
                repo.delete(item.targetType, item.targetId);

                // Remove from list
                savedItems.remove(position);
                // This runs after the list removal so the adapter already sees the smaller size.
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;

                // The row is raised only while the finger is down, and only once per gesture,
                // because the tag marks that it has already been done.
                if (isCurrentlyActive) {
                    // This tag key belongs to the RecyclerView library and holds the row's
                    // elevation from before the gesture, so it can be read back afterwards.
                    if (itemView.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                        float currentElevation = ViewCompat.getElevation(itemView);
                        float newElevation = 0f;

                        // Finds the highest elevation among the other visible rows. For example,
                        // if the others are at 0, 2 and 4, the dragged row is set to 5 and draws
                        // above all of them.
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            View otherView = recyclerView.getChildAt(i);
                            if (otherView != itemView) {
                                float otherElevation = ViewCompat.getElevation(otherView);
                                if (otherElevation > newElevation) {
                                    newElevation = otherElevation;
                                }
                            }
                        }

                        ViewCompat.setElevation(itemView, newElevation + 1f);
                        itemView.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, currentElevation);
                    }
                }

                // Moves the row with the finger, which exposes the area behind it where the
                // background below is painted.
                itemView.setTranslationX(dX);
                itemView.setTranslationY(dY);

                // Draw red box
                RecyclerView.ViewHolder holder = viewHolder;
                View item = holder.itemView;

                // A new Paint is made on every frame with the translucent red colour resource.
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(requireContext(), R.color.red_sold_20_transparent));

// Only draw background when swiping left
                if (dX < 0) {
                    // Draw background as rectangle (no round corners)
                    c.drawRect(
                            item.getRight() + dX,
                            item.getTop(),
                            item.getRight(),
                            item.getBottom(),
                            paint
                    );

                    // Draw icon
                    Drawable deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete);
                    if (deleteIcon != null) {
                        // The vertical gap is reused as the right margin. For a 120 px row and a
                        // 48 px icon, the margin is 36, so the icon spans top+36 to top+84
                        // vertically and right-84 to right-36 horizontally.
                        int iconMargin = (item.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
                        int iconTop = item.getTop() + (item.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
                        int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();
                        int iconRight = item.getRight() - iconMargin;
                        int iconLeft = iconRight - deleteIcon.getIntrinsicWidth();

                        deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                        deleteIcon.draw(c);
                    }
                }
            }

        }).attachToRecyclerView(recyclerView);
    }
    //endregion Swipe to delete...
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The toolbar title is set once the view exists; the string is used as it stands.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).updateToolbarTitle("\u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u062f\u0647\u200c\u0647\u0627");
    }
}
