/*
 * Binds sticker packs to rows showing title, publisher, a strip of preview images, an add button
 * and an info button. Tapping a row opens StickerPackDetailsActivity for that pack. The add button
 * sends an enable intent to WhatsApp, or shows an error dialog when the pack has fewer than three
 * stickers. Each bind resets whatever a recycled holder carried from an earlier pack. spanCount
 * caps how many previews a row draws and is used to space them.
 */
package app.frame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.StickerPackDetailsActivity;
import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

import java.util.List;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    public List<StickerPack> packs;

    /**
     * Number of preview slots per row. It caps the previews drawn and is used to divide the spare
     * row width into gaps.
     */
    public int spanCount;
    /**
     * Kept only to hand to the Ok button of the invalid-action dialog.
     */
    public final StickerPackActionListener listener;

    public StickerPackAdapter(List<StickerPack> packs, StickerPackActionListener listener) {
        this.packs = packs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        StickerPack pack = this.packs.get(position);

        final Context context = holder.publisherView.getContext();

        holder.publisherView.setText("by " + pack.publisher);
        holder.titleView.setText(pack.name);

        // The details screen receives the pack identifier under "sticker_pack", its name under
        // "packname" and show_up_button set to true.
        holder.rootView.setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", pack.identifier);
            intent.putExtra("packname", pack.name);
            view.getContext().startActivity(intent);
        });

        // Recycled holders still hold the previous pack's previews, so they are removed before new
        // ones are added.
        holder.imageList.removeAllViews();
        // Draws at most spanCount previews; with spanCount 5 and a 3-sticker pack, 3 are drawn.
        int max = Math.min(this.spanCount, pack.stickers.size());
        for (int i = 0; i < max; i++) {
            SimpleDraweeView image = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.sticker_pack_list_item_image, holder.imageList, false);
            Glide.with(context).load(pack.getSticker(i).uri).into(image);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();

            // Spare width split among the gaps between slots. For example, a 600 px row with
            // spanCount 4 and 120 px previews gives (600 - 480) / 3 = 40; with 5 px left and right
            // margins, 30 px more is added as right margin.
            int neededMargin = (holder.imageList.getMeasuredWidth() - (this.spanCount * holder.imageList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size))) / (this.spanCount - 1);
            int neededMarginPadded = neededMargin - layoutParams.leftMargin - layoutParams.rightMargin;

            // The last preview gets no extra gap, so the row ends flush. A gap of zero or less,
            // such as when the row is not yet measured and its width reads 0, keeps the inflated
            // margins.
            if (i != max - 1 && neededMarginPadded > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + (neededMarginPadded), layoutParams.bottomMargin);
                image.setLayoutParams(layoutParams);
            }

            holder.imageList.addView(image);
        }

        boolean isWhitelisted = pack.isWhitelisted;
        final ImageView addButton = holder.addButton;
        // A recycled holder may carry the download click listener and touch background from a pack
        // that was not added, so both are cleared here.
        if (isWhitelisted) {
            addButton.setImageResource(R.drawable.sticker_3rdparty_added);
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            addButton.setBackgroundDrawable(null);
        } else {
            addButton.setImageResource(android.R.drawable.stat_sys_download);
            // setOnClickListener also makes the button clickable again after the whitelisted
            // branch turned that off.
            addButton.setOnClickListener((view) -> {
                StickerPackActionListener packListener = listener;
                Activity activity = (Activity) view.getContext();
                // WhatsApp only accepts packs with at least 3 stickers
                if (pack.stickers.size() >= 3) {
                    // The enable intent carries the pack's identifier, its name and this app's
                    // sticker content provider authority.
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.identifier);
                    intent.putExtra("sticker_pack_authority",
                            "com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider");
                    intent.putExtra("sticker_pack_name", pack.name);
                    try {
                        // The outcome comes back to the hosting activity's onActivityResult with
                        // request code 200. If no installed app handles the action, a toast is
                        // shown instead.
                        activity.startActivityForResult(intent, 200);
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
                    }
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setNegativeButton("Ok", new InvalidActionDismissListener(packListener)).create();
                    dialog.setTitle("Invalid Action");
                    dialog.setMessage("In order to be applied to WhatsApp, the sticker pack must have at least 3 stickers. Please add more stickers first.");
                    dialog.show();
                }
            });

            // Resolves the theme's selectableItemBackground so the button shows touch feedback
            // again, restoring the background the whitelisted branch removes.
            TypedValue outValue = new TypedValue();
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            addButton.setBackgroundResource(outValue.resourceId);
        }

        // The info button gets a fresh listener on each bind, so it always refers to the pack now
        // shown.
        holder.exportButton.setOnClickListener(new StickerPackInfoClickListener(StickerPackAdapter.this, pack, context));
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item, parent, false);
        return new StickerPackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.packs.size();
    }

    /**
     * Declares no methods; the adapter only stores it and passes it to the dialog's Ok listener.
     */
    public interface StickerPackActionListener {
    }

}
