/*
 * Android entry activity: it starts the update service if it is not already running and stores
 * itself and an SDK instance in statics that the game code uses. It then places the libgdx game
 * view and an ad view in one relative layout. The ad view sits at the top, centred horizontally
 * and 400 pixels wide.
 */
package wrold.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.juzi.main.AdView;
import com.zlsofts.lync.updateService;
import com.zlsofts.util.Utils;

import org.spsdk.SDKMain;

public class PrehistoricAdventureActivity extends AndroidApplication {
	
	/**
	 * Read by GameManage.dispose() to exit.
	 */
	public static PrehistoricAdventureActivity s_pa;
	public static SDKMain main = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        /** 启动service 进行升级服务 */
		if(!Utils.isRunning(this, "com.zlsofts.lync.updateService")) {
			Intent it = new Intent(this, updateService.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.putExtra("key_start",1);
			startService(it);
		}
		
		
		s_pa=this;
		// Used by the cover's second button to show more.
		main = SDKMain.getInstance(this, 1);
        
        // Create the layout
        RelativeLayout layout = new RelativeLayout(this);

        // Create the libgdx View
        View gameView = initializeForView(new GameManage(), false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER;
        // Add the libgdx view
        layout.addView(gameView, params);
        
        // Create the adView
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fixed width overrides the FILL_PARENT passed to the constructor.
        adParams.width = 400;
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        AdView adView = new AdView(this);

        // Add the ad
        layout.addView(adView, adParams);

        // Hook it all up
        setContentView(layout);
        
        
    }
}
