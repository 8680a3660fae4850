/*
 * Compound menu button. It inflates a layout holding an image and a text, checks that both exist,
 * attaches the layout, then fills the label and icon from styled XML attributes. Selecting the
 * button disables it and shows it at full opacity. A deselected button is enabled and dimmed, so
 * the selected entry can't be tapped again.
 */
package fendanex.github.io.spacexboard.features.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fendanex.github.io.spacexboard.R;

import app.board.main.shared.Styleables;
import app.databinding.MenuItemBinding;

public final class MyButtonMenu extends ConstraintLayout {
    public MenuItemBinding binding;

    public MyButtonMenu(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated without attaching, so the root is added only after both child lookups succeed.
        View view = LayoutInflater.from(context).inflate(R.layout.view_button_menu, this, false);
        // Holds the id being looked up, advanced before each lookup, so the exception names the
        // first missing view.
        int missingId = R.id.image;
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (image != null) {
            missingId = R.id.text;
            TextView text = (TextView) view.findViewById(R.id.text);
            if (text != null) {
                MenuItemBinding menuItemBinding = new MenuItemBinding((ConstraintLayout) view, image, text);
                this.binding = menuItemBinding;
                addView(menuItemBinding.root);
                // Without attributes, as when built in code, the layout's own label and icon stay.
                if (attrs != null) {
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MY_BUTTON_MENU, 0, 0);
                    // Indexes refer to positions in Styleables.MY_BUTTON_MENU. Index 1 is the
                    // label resource and falls back to app_name; index 0 is the icon and falls
                    // back to the cast drawable.
                    CharSequence labelText = getResources().getText(typedArray.getResourceId(1, R.string.app_name));
                    int iconId = typedArray.getResourceId(0, R.drawable.cast);
                    TextView label = this.binding.label;
                    label.setText(labelText);
                    this.binding.icon.setImageResource(iconId);
                    ImageView imageView = this.binding.icon;
                    // The label doubles as the icon's content description for accessibility
                    // services.
                    imageView.setContentDescription(labelText);
                    // Returns the TypedArray to the system; it must not be read after this.
                    typedArray.recycle();
                }
                return;
            }
        }
        // Reached when either lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Example: setSelected(true) gives enabled false and alpha 1.0; setSelected(false) gives
        // enabled true and alpha 0.7.
        setEnabled(!selected);
        setAlpha(selected ? 1.0f : 0.7f);
    }
}
