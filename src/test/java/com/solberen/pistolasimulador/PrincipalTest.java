/*
 * Runs the Principal activity under Robolectric, launched through the package's launcher intent,
 * and checks each game action by its visible effects. Those effects are the resource each image's
 * background was loaded from, how many bullet images stay visible, which sounds the activity's
 * SoundPool played, vibration, dialogs, toasts and started intents. Helpers find views by id,
 * touch the trigger, click images and pick items in the latest AlertDialog. Any helper that clicks
 * in a dialog then runs the main looper, so posted work finishes before the assertions. Every test
 * gets a fresh activity, which starts with a loaded Glock.
 */
package com.solberen.pistolasimulador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdView;

/**
 * Um teste por tarefa do jogo, com o Principal iniciado como o manifest o declara, e os casos
 * das regras de cada tarefa junto dela.
 */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {
	
	/**
	 * Kept so tests can step the activity's lifecycle (pause, resume, destroy) after setup.
	 */
	private ActivityController<Principal> controle;
	private Principal principal;
	
	@Before
	public void iniciaApp() {
		// Asserting the launcher intent's component proves the manifest launches Principal; with
		// no launcher the intent is null and the next line fails.
		Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solberen.pistolasimulador");
		assertEquals(Principal.class.getName(), inicio.getComponent().getClassName());
		// setup() takes the activity through create, start, postCreate, resume and visible, so
		// views and listeners exist before any test body runs.
		controle = Robolectric.buildActivity(Principal.class, inicio).setup();
		principal = controle.get();
	}
	
	private ImageView imagem(int id) {
		return principal.findViewById(id);
	}
	
	private int fundo(int id) {
		// Identifies the image a view shows by the resource id Robolectric recorded when its
		// background drawable was loaded.
		return shadowOf(imagem(id).getBackground()).getCreatedFromResId();
	}
	
	private ShadowSoundPool sons() {
		// Reads the activity's private SoundPool field by reflection, so renaming or retyping that
		// field breaks every sound check.
		return shadowOf((SoundPool) ReflectionHelpers.getField(principal, "sons"));
	}
	
	/**
	 * Counts children by their own visibility flag only; hiding the whole linearbalas container
	 * leaves this count unchanged, so tests check the container separately.
	 */
	private int balasVisiveis() {
		LinearLayout balas = principal.findViewById(R.id.linearbalas);
		int visiveis = 0;
		for (int i = 0; i < balas.getChildCount(); i++) {
			if (balas.getChildAt(i).getVisibility() == View.VISIBLE) {
				visiveis++;
			}
		}
		return visiveis;
	}
	
	/**
	 * True for any animation attached to the view; the kind of animation is not checked.
	 */
	private boolean pisca(int id) {
		return imagem(id).getAnimation() != null;
	}
	
	private void toqueGatilho() {
		// Sends only ACTION_DOWN with no ACTION_UP, so a shot registers only if the activity fires
		// on the down event.
		imagem(R.id.img_gatilho).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
	
	private void clica(int id) {
		imagem(id).performClick();
	}
	
	private void espera(long ms) {
		// Advances the paused main looper's clock and runs whatever falls due; espera(0) runs only
		// tasks already posted, such as those queued by a click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	
	/** Escolhe o item do Dialog de lista aberto por último. */
	private AlertDialog escolheItem(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		espera(0);
		// Returning the clicked dialog lets a caller compare it with the latest one and tell
		// whether the pick opened another dialog.
		return dialog;
	}
	
	private void escolheArma(int arma) {
		clica(R.id.img_guns);
		escolheItem(arma);
	}
	
	private void clicaBotao(int botao) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
		espera(0);
	}
	
	// Início
	@Test
	public void iniciaEmTelaCheiaComGlockBalasEGatilhoPiscando() {
		// 17 visible bullets is the Glock's full magazine, matching the capacity table in
		// cadaArmaTemSuaCapacidadeESoGlockEBerettaAbremOpcoes.
		assertTrue((principal.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(principal.getActionBar());
		assertEquals(R.drawable.glock, fundo(R.id.arma));
		assertEquals(17, balasVisiveis());
		assertTrue(pisca(R.id.img_gatilho));
		for (int id : new int[] {R.id.img_menu, R.id.img_guns, R.id.img_descarregar,
				R.id.img_carregar, R.id.img_destravar}) {
			assertEquals(View.VISIBLE, imagem(id).getVisibility());
		}
		assertEquals(View.INVISIBLE, imagem(R.id.img_seta).getVisibility());
		LinearLayout admob = principal.findViewById(R.id.admob);
		assertTrue(admob.getChildAt(0) instanceof AdView);
	}
	
	// Tiro
	@Test
	public void tiroTocaSomVibraTiraBalaEFazClaraoECoice() {
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.glock));
		Vibrator vibrator = (Vibrator) principal.getSystemService(Principal.VIBRATOR_SERVICE);
		// A shot vibrates for 50 ms and hides the highest bullet first, bala17 of 17.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		assertEquals(16, balasVisiveis());
		assertEquals(View.INVISIBLE, imagem(R.id.bala17).getVisibility());
		assertEquals(View.VISIBLE, imagem(R.id.img_bala_vazia_saindo).getVisibility());
		assertTrue(sons().wasResourcePlayed(R.raw.balanochao));
		assertTrue(imagem(R.id.flash).getBackground() instanceof AnimationDrawable);
		assertNotNull(imagem(R.id.arma).getAnimation());
		// Within 100 ms the flash animation is replaced and the flash view shows its light backing
		// image.
		espera(100);
		assertEquals(R.drawable.img_apoio_fundo_claro, fundo(R.id.flash));
	}
	
	@Test
	public void ultimaBalaPiscaDescarregarEDepoisSoGatilhoVazio() {
		// Weapon 4 holds 7 rounds, so seven shots empty it; the eighth touch gives only the
		// empty-gun click and no shot sound.
		escolheArma(4);
		for (int i = 0; i < 7; i++) {
			toqueGatilho();
		}
		assertEquals(0, balasVisiveis());
		assertTrue(pisca(R.id.img_descarregar));
		sons().clearPlayed();
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.arma_vazio));
		assertFalse(sons().wasResourcePlayed(R.raw.desert_eagle50));
	}
	
	// Descarregar
	@Test
	public void descarregarEsvaziaArmaUmaVezSo() {
		// Unloading hides the whole bullet row; a second descarregar on the empty gun plays
		// nothing, and the trigger then only clicks empty.
		clica(R.id.img_descarregar);
		assertEquals(View.INVISIBLE, principal.findViewById(R.id.linearbalas).getVisibility());
		assertTrue(sons().wasResourcePlayed(R.raw.decarregar));
		assertEquals(R.drawable.glock_carregar, fundo(R.id.arma));
		assertTrue(pisca(R.id.img_carregar));
		sons().clearPlayed();
		clica(R.id.img_descarregar);
		assertFalse(sons().wasResourcePlayed(R.raw.decarregar));
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.arma_vazio));
	}
	
	// Carregar
	@Test
	public void carregarSoDepoisDeDescarregarEnchePente() {
		// Carregar is ignored while the magazine is still in. After two shots (15 left), unloading
		// and reloading restores all 17, but the trigger stays empty until destravar is pressed.
		clica(R.id.img_carregar);
		assertFalse(sons().wasResourcePlayed(R.raw.carregando));
		toqueGatilho();
		toqueGatilho();
		clica(R.id.img_descarregar);
		clica(R.id.img_carregar);
		assertEquals(17, balasVisiveis());
		assertEquals(R.drawable.glock, fundo(R.id.arma));
		assertTrue(sons().wasResourcePlayed(R.raw.carregando));
		assertTrue(pisca(R.id.img_destravar));
		sons().clearPlayed();
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.arma_vazio));
		assertFalse(sons().wasResourcePlayed(R.raw.glock));
	}
	
	// Destravar
	@Test
	public void destravarDepoisDeCarregarArmaEDepoisEjetaBala() {
		// Destravar briefly shows an animation and returns to the still image within 100 ms. With
		// a round chambered, a second destravar ejects a whole round, so 17 minus one shot minus
		// one ejection leaves 15, with bala16 hidden.
		clica(R.id.img_descarregar);
		clica(R.id.img_carregar);
		clica(R.id.img_destravar);
		assertTrue(imagem(R.id.arma).getBackground() instanceof AnimationDrawable);
		assertTrue(sons().wasResourcePlayed(R.raw.destravar));
		assertEquals(17, balasVisiveis());
		assertTrue(pisca(R.id.img_gatilho));
		espera(100);
		assertEquals(R.drawable.glock, fundo(R.id.arma));
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.glock));
		clica(R.id.img_destravar);
		assertEquals(15, balasVisiveis());
		assertEquals(View.INVISIBLE, imagem(R.id.bala16).getVisibility());
		assertEquals(View.VISIBLE, imagem(R.id.img_bala_inteira_saindo).getVisibility());
	}
	
	@Test
	public void destravarEjetaUltimaBalaEPiscaDescarregar() {
		// A chosen weapon starts ready, so seven destravar presses eject all 7 rounds; with none
		// left the trigger stops blinking and descarregar blinks instead.
		escolheArma(4);
		for (int i = 0; i < 7; i++) {
			clica(R.id.img_destravar);
		}
		assertEquals(0, balasVisiveis());
		assertTrue(sons().wasResourcePlayed(R.raw.balanochao));
		assertTrue(pisca(R.id.img_descarregar));
		assertFalse(pisca(R.id.img_gatilho));
	}
	
	// Escolher a arma
	@Test
	public void escolherArmaMostraArmaCapacidadeEAtiraLogo() {
		// Picking a weapon even after unloading gives a full, ready magazine. Row 1 of the
		// five-item list shows CZ 85 with its icon in the left compound-drawable slot, where
		// ArrayAdapterComIcone puts it.
		clica(R.id.img_descarregar);
		clica(R.id.img_guns);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, dialog.getListView().getAdapter().getCount());
		TextView linha = (TextView) dialog.getListView().getAdapter().getView(1, null,
				dialog.getListView());
		assertEquals("CZ 85", linha.getText().toString());
		assertNotNull(linha.getCompoundDrawables()[0]);
		escolheItem(1);
		assertEquals(R.drawable.cz85, fundo(R.id.arma));
		assertEquals(16, balasVisiveis());
		assertEquals(View.VISIBLE, imagem(R.id.img_carregar).getVisibility());
		assertEquals(View.INVISIBLE, imagem(R.id.img_seta).getVisibility());
		assertTrue(pisca(R.id.img_gatilho));
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.cz85));
		assertEquals(15, balasVisiveis());
	}
	
	@Test
	public void cadaArmaTemSuaCapacidadeESoGlockEBerettaAbremOpcoes() {
		// Parallel tables: index i is the list position, its capacity and its gun image.
		int[] capacidades = {17, 16, 15, 8, 7};
		int[] armas = {R.drawable.glock, R.drawable.cz85, R.drawable.bereta_m9,
				R.drawable.desert_eagle44, R.drawable.desert_eagle50};
		for (int arma = 0; arma < 5; arma++) {
			clica(R.id.img_guns);
			AlertDialog escolha = escolheItem(arma);
			assertEquals(armas[arma], fundo(R.id.arma));
			assertEquals(capacidades[arma], balasVisiveis());
			AlertDialog aberto = ShadowAlertDialog.getLatestAlertDialog();
			// A different dialog still showing after the pick means the weapon opened its options
			// list; only positions 0 and 2 do this.
			assertEquals(arma == 0 || arma == 2, aberto != escolha && aberto.isShowing());
			if (aberto.isShowing()) {
				aberto.dismiss();
			}
			// reset() forgets earlier dialogs, so the next pass cannot mistake a stale dialog for
			// a new one.
			ShadowAlertDialog.reset();
		}
	}
	
	// Opções da arma
	@Test
	public void operacaoDaArmaEscondeBotoesEMostraSeta() {
		// Option 1 of the Glock's options shows frame a01 of a step-through sequence: bullets and
		// action buttons hide, leaving only the blinking seta to advance it.
		escolheArma(0);
		escolheItem(1);
		assertEquals(R.drawable.a01, fundo(R.id.arma));
		assertEquals(View.INVISIBLE, principal.findViewById(R.id.linearbalas).getVisibility());
		for (int id : new int[] {R.id.img_descarregar, R.id.img_carregar, R.id.img_gatilho,
				R.id.img_destravar}) {
			assertEquals(View.INVISIBLE, imagem(id).getVisibility());
		}
		assertEquals(View.VISIBLE, imagem(R.id.img_seta).getVisibility());
		assertTrue(pisca(R.id.img_seta));
	}
	
	// Seta
	private void percorreSequencia(int arma, int opcao, int[] quadros, int tiro, int somTiro,
			int bala) {
		escolheArma(arma);
		escolheItem(opcao);
		for (int i = 1; i <= quadros.length; i++) {
			sons().clearPlayed();
			clica(R.id.img_seta);
			// The modulo wraps the last click back to frame 0: with 16 frames, click 16 gives 16 %
			// 16 = 0, the first image.
			int quadro = i % quadros.length;
			assertEquals(quadros[quadro], fundo(R.id.arma));
			assertEquals(quadro == tiro, sons().wasResourcePlayed(somTiro));
			assertEquals(quadro == bala, sons().wasResourcePlayed(R.raw.balanochao));
		}
	}
	
	@Test
	public void setaPercorreCadaSequenciaEVoltaAoPrimeiroQuadro() {
		// Glock option 1 fires on reaching a05 (index 4) and drops the case at a11 (index 10).
		// Beretta option 1 fires at b2 and drops the case at b17. The two option-2 sequences play
		// neither sound.
		percorreSequencia(0, 1, new int[] {R.drawable.a01, R.drawable.a02, R.drawable.a03,
				R.drawable.a04, R.drawable.a05, R.drawable.a06, R.drawable.a07, R.drawable.a08,
				R.drawable.a09, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13,
				R.drawable.a14, R.drawable.a15, R.drawable.a16}, 4, R.raw.glock, 10);
		percorreSequencia(0, 2, new int[] {R.drawable.g1, R.drawable.g2, R.drawable.g3,
				R.drawable.g4, R.drawable.g5, R.drawable.g6, R.drawable.g7, R.drawable.g8,
				R.drawable.g9, R.drawable.g10, R.drawable.g11, R.drawable.g12}, -1, R.raw.glock, -1);
		percorreSequencia(2, 1, new int[] {R.drawable.b1, R.drawable.b2, R.drawable.b3,
				R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8,
				R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13,
				R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17}, 1, R.raw.bereta, 16);
		percorreSequencia(2, 2, new int[] {R.drawable.bb1, R.drawable.bb2, R.drawable.bb3,
				R.drawable.bb4, R.drawable.bb5, R.drawable.bb6, R.drawable.bb7, R.drawable.bb8,
				R.drawable.bb9, R.drawable.bb10, R.drawable.bb11, R.drawable.bb12, R.drawable.bb13,
				R.drawable.bb14}, -1, R.raw.bereta, -1);
	}
	
	// Menu
	@Test
	public void menuAvaliaMaisAppsInformacaoEVibracao() {
		// Item 0 opens a rating dialog whose positive button opens the app's store page, and item
		// 1 opens the publisher's store search. Item 2 opens the reference page of the current
		// weapon, here the Beretta. Item 3 toggles vibration with a toast, and while it is off a
		// shot does not vibrate.
		clica(R.id.img_menu);
		escolheItem(0);
		assertEquals("Thanks for choosing our app!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clicaBotao(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.solberen.pistolasimulador",
				shadowOf(principal).getNextStartedActivity().getDataString());
		clica(R.id.img_menu);
		escolheItem(1);
		assertEquals("market://search?q=pub:Solberen",
				shadowOf(principal).getNextStartedActivity().getDataString());
		escolheArma(2);
		clica(R.id.img_menu);
		escolheItem(2);
		assertEquals("http://en.wikipedia.org/wiki/Beretta_M9",
				shadowOf(principal).getNextStartedActivity().getDataString());
		clica(R.id.img_menu);
		escolheItem(3);
		assertEquals("Vibrate cell OFF.", ShadowToast.getTextOfLatestToast());
		toqueGatilho();
		Vibrator vibrator = (Vibrator) principal.getSystemService(Principal.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		clica(R.id.img_menu);
		escolheItem(3);
		assertEquals("Vibrate cell ON.", ShadowToast.getTextOfLatestToast());
	}
	
	// Tecla voltar
	@Test
	public void voltarPerguntaAntesDeFechar() {
		// The back key asks first: the negative button keeps the activity running, and the
		// positive one finishes it.
		principal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Are you sure you want to quit?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clicaBotao(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(principal.isFinishing());
		principal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clicaBotao(DialogInterface.BUTTON_POSITIVE);
		assertTrue(principal.isFinishing());
	}
	
	// Tamanhos de tela
	@Test
	public void telasNomeadasTrocamImagensDosBotoes() {
		assertEquals(R.drawable.carregar, fundo(R.id.img_carregar));
		// Qualifiers affect only activities built afterwards, so each screen size needs a new
		// activity; the wider screens pick the _grande and then the _extra_grande button images.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		principal = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(R.drawable.carregar_grande, fundo(R.id.img_carregar));
		assertEquals(R.drawable.gatilho_grande, fundo(R.id.img_gatilho));
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
		principal = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(R.drawable.destravar_extra_grande, fundo(R.id.img_destravar));
		assertEquals(R.drawable.descarregar_extra_grande, fundo(R.id.img_descarregar));
	}
	
	// Saindo da aplicação
	@Test
	public void foraDaAppGatilhoNaoAtira() {
		// While paused, a trigger touch neither plays a shot nor spends a bullet; after resume
		// both happen again.
		controle.pause();
		toqueGatilho();
		assertFalse(sons().wasResourcePlayed(R.raw.glock));
		assertEquals(17, balasVisiveis());
		controle.resume();
		toqueGatilho();
		assertTrue(sons().wasResourcePlayed(R.raw.glock));
		assertEquals(16, balasVisiveis());
	}
	
	// Banner
	@Test
	public void bannerDestruidoComAActivity() {
		LinearLayout admob = principal.findViewById(R.id.admob);
		AdView banner = (AdView) admob.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The pool is read before destroy, so the release check runs on the same instance whatever
		// the field holds afterwards.
		SoundPool sons = ReflectionHelpers.getField(principal, "sons");
		controle.pause().stop().destroy();
		// GONE comes from the AdView's destroy, showing the activity destroyed its banner; the
		// framework's private state field shows the SoundPool was released.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(sons, "mState"));
	}
}
