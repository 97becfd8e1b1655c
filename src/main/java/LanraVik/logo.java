/*
 * Splash screen that shows a centered logo on a stage and, once about three seconds of render time
 * have passed, calls changescreen on every later frame, because m_time stops growing at that
 * point. changescreen is empty here.
 */
package LanraVik;

import PriraLia.ResoursManage;

import PAUI.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import wrold.com.GameMain;

public class logo implements Screen {
	public Stage m_stage=null;
	private ResoursManage m_rm=null;
	private UI m_logoui=null;
	private TextureRegion m_logo1=null;
	private TextureRegion m_logo2=null;
	private float m_time=0.0f;
	private boolean m_ischange=false;
	public logo(ResoursManage rm) {
		// Keeps the Android back key from closing the app while this screen is shown.
		Gdx.input.setCatchBackKey(true);
		m_rm=rm;

		m_stage=new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		m_logo1=m_rm.m_logoatlas.findRegion("logo1");
		m_logo2=m_rm.m_logoatlas.findRegion("logo2");
		
		m_logoui=new UI(m_logo2);
		m_logoui.setPosition(GameMain.s_width/2-m_logoui.m_texture.getRegionWidth()/2, GameMain.s_height/2-m_logoui.m_texture.getRegionHeight()/2);
		m_stage.addActor(m_logoui);
		
		
	} 
	@Override
	public void dispose() {
		m_stage.dispose();
		m_stage=null;
		System.gc(); // clear memory
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		// The clear uses whatever color was set before it, so the white set on the next line takes
		// effect from the following frame.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		
		logochange(delta);
		
		
		m_stage.act(delta);
		m_stage.draw();
	}
	private void logochange(float delta){
		// At 60 frames per second each delta is about 0.0167, so the threshold is reached after
		// roughly 180 frames.
		if(m_time>=3.0f){
			changescreen();
		}else{
			m_time+=delta;
		}
		
	}
	public void changescreen(){
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		
	}

}
