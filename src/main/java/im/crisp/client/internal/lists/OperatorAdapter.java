/*
 * Shows up to three operator avatars followed by one website avatar. The operator list is copied
 * at construction. The item count and the binding both derive from MAX_VISIBLE_OPERATORS and the
 * total count passed in.
 */
package im.crisp.client.internal.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Operator;

import java.util.ArrayList;
import java.util.List;

public final class OperatorAdapter extends RecyclerView.Adapter<OperatorViewHolder> {

    private static final int MAX_VISIBLE_OPERATORS = 3;

    private final ArrayList<Operator> operators;
    private final int totalCount;

    public OperatorAdapter(List<Operator> operators, int totalCount) {
        super();
        this.operators = new ArrayList<>(operators);
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        int visible = Math.min(operators.size(), MAX_VISIBLE_OPERATORS);
        // One extra slot is always added for the website avatar: 5 operators give 3 + 1 = 4 items,
        // and no operators give 1.
        return visible + 1;
    }

    @Override
    public void onBindViewHolder(OperatorViewHolder holder, int position) {
        // Only the last position is the website slot. With totalCount 8 it is passed 8 - 3 = 5
        // remaining avatars. With totalCount 2 it is passed -1, and the holder then sets no
        // description.
        if (position < getItemCount() - 1) {
            Operator operator = operators.get(position);
            holder.bind(operator);
        } else {
            holder.bindWebsite(totalCount - MAX_VISIBLE_OPERATORS);
        }
    }

    @Override
    public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.crisp_sdk_row_operator, parent, false);
        return new OperatorViewHolder(view);
    }
}
