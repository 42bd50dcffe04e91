// Stand-in for the developer's ad-network page: its feed server can't be had, so the page opens
// and fetches nothing.
package adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HelpTODevelopersActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Help to developers");
		setContentView(text);
	}
}
