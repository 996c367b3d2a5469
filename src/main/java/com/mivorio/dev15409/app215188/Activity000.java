/*
 * Shows the launcher grid, one cell per entry of SCREENS. Each cell's label is the label the
 * package manager resolves for that screen's activity. Its icon arrives later from IconCache's
 * background thread through an ImageViewDrawableCallback. A tap on cell n starts SCREENS[n], so
 * the array's order must match R.array.activity_000_icons, whose index the cache is asked for.
 * onCreate builds the cache before the adapter, and onDestroy empties the queued requests under
 * the request list's lock.
 */
package com.mivorio.dev15409.app215188;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid of the website screens, each cell the screen's icon and label. The icons
 * load in the background through IconCache; a tap opens the screen.
 */
public class Activity000 extends SherlockActivity {
    /**
     * The screens in the order of the grid's cells and of R.array.activity_000_icons.
     */
    static final Class<?>[] SCREENS = {
        Website98378.class, Website98380.class, Website98383.class, Website159503.class,
        Website98385.class, Website98386.class, Website98387.class, Website98388.class,
        Website98390.class, Website98391.class, Website98392.class, Website98393.class,
        Website98395.class,
    };

    IconCache iconCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_000);
        // Created before the adapter is set, because every getView call queues a request on it.
        iconCache = new IconCache(new DrawableMemoryCache(), this);

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new CellAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes SCREENS directly, as the adapter's items and ids do, so
                // cell 4 opens Website98385.
                startActivity(new Intent(Activity000.this, SCREENS[position]));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Under the loader's lock, so that it reads no recycled array.
        synchronized (iconCache.requests) {
            // With the list empty, the loader thread finds nothing on its next pass and ends, so
            // it delivers no more icons to this destroyed screen's cells.
            iconCache.requests.clear();
            iconCache.recycle();
        }
        super.onDestroy();
    }

    private final class CellAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return SCREENS.length;
        }

        @Override
        public Object getItem(int position) {
            return SCREENS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View cell, ViewGroup parent) {
            if (cell == null) {
                cell = getLayoutInflater().inflate(R.layout.activity_000_cell, parent, false);
            }
            Intent screen = new Intent(Activity000.this, SCREENS[position]);
            TextView label = (TextView) cell.findViewById(R.id.label);
            // Each class in SCREENS must be declared in the manifest, since the label is read from
            // the activity entry that this intent resolves to.
            label.setText(screen.resolveActivityInfo(getPackageManager(), 0).loadLabel(getPackageManager()));

            ImageView icon = (ImageView) cell.findViewById(R.id.icon);
            // A recycled cell is cleared so it does not show the old screen's icon. The tag
            // records the position the cell now shows, so a late delivery for an older position
            // can be told apart. The launcher test rebinds a cell from 0 to 1 and expects the
            // delivery for 0 to be ignored.
            icon.setImageDrawable(null);
            icon.setTag(position);
            iconCache.loadIcon(position, new ImageViewDrawableCallback(icon, position));
            return cell;
        }
    }
}
