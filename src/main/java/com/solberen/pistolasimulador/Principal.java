package com.solberen.pistolasimulador;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Principal extends Activity{
	
	//Imagem e Layout
	private ImageView imgMenu, imgArma, imgDescarregar, imgGatilho,
	imgCarregar, img_guns, imgBala1, imgBala2, imgBala3, imgBala4, imgBala5,
	imgBala6, imgBala7, imgBala8, imgBala9, imgBala10, imgBala11, imgBala12,
	imgBala13, imgBala14, imgBala15, imgBala16, imgBala17, imgBalaVaziaSaindo, imgBalaInteiraSaindo,
	imgSeta, imgDestravar;
	private LinearLayout layoutBalas;
	/**
	 * This is the next frame index into whichever sequence is active. Its range is 0 up to the
	 * array length, and the operation dialog sets it back to 0 before each new sequence starts.
	 */
	private int contadorImagensAnimacao = 0;
	private Integer[] imagensOperacaoGlock = { R.drawable.a01, R.drawable.a02, R.drawable.a03,
			R.drawable.a04, R.drawable.a05, R.drawable.a06,
			R.drawable.a07, R.drawable.a08,	R.drawable.a09, R.drawable.a10, R.drawable.a11,
			R.drawable.a12,	R.drawable.a13, R.drawable.a14, R.drawable.a15, R.drawable.a16};
	private Integer[] imagensArmaGlock = { R.drawable.g1, R.drawable.g2, R.drawable.g3,
			R.drawable.g4, R.drawable.g5, R.drawable.g6, R.drawable.g7, R.drawable.g8,
			R.drawable.g9, R.drawable.g10, R.drawable.g11, R.drawable.g12};
	private Integer[] imagensOperacaoBereta = {R.drawable.b1, R.drawable.b2, R.drawable.b3,
			R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8,
			R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12,
			R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17 };
	private Integer[] imagensArmaBereta = {R.drawable.bb1, R.drawable.bb2, R.drawable.bb3,
			R.drawable.bb4, R.drawable.bb5, R.drawable.bb6, R.drawable.bb7, R.drawable.bb8,
			R.drawable.bb9, R.drawable.bb10, R.drawable.bb11, R.drawable.bb12,
			R.drawable.bb13, R.drawable.bb14};
	
	//SoundPool para controlar os sons da aplicação
	private SoundPool sons;
	private int somDoTiroGlock, somBalaNochao, somVazio,
	somDoTiroCz85, somDoTiroDesert44, somDoTiroDesert50,
	somDoCarregar, somDescarregar, somDestravar, somDoTiroBereta;
	
	//AnimationDrawable usado para animação do Tiro
	private AnimationDrawable spriteAnimacaoAtirar;
	
	//Ids Contexto
	private int idArma, idDialogOpcoes, totalDeBalasDaArmaEscolhida = 17,
	totalDeBalasAtual = 17;
	
	//Intent para controlar as atividades da aplicação
	private Intent intent;
	
	//Relacionado a vibração do aparelho
	private boolean vibrate = true; //Qualquer mudança só editar aqui
	
	//Handler para delay animações do Tiro
	private Handler handlerAnimacaoAtirar = new Handler();
	
	//Variaveis Booleanas
	private boolean carregouArma = false;
	/**
	 * The cycle is fire, descarregar (true), carregar (false, with carregouArma true), then
	 * destravar (carregouArma false). Only with both flags false can a round be fired.
	 */
	private boolean descarregouArma = false;
	private boolean saiuDaApp;
	
	//Vibrator
	private Vibrator vibrator;
	
	//Dialog
	private static final int DIALOG_MENU = 1;
	private static final int DIALOG_ESCOLHER_ARMA = 2;
	private static final int DIALOG_OPCOES_ARMA = 3;
	
	//AdMob
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature only works before setContentView. Called later, the platform throws
		// an AndroidRuntimeException.
		tiraNomeDoAPP();
		
		tiraBarraDeStatus();
		
		// All the findViewById calls below depend on this layout already being set.
		setContentView(R.layout.main);
		
		carregaControleVibradorCelular();
		
		carregaControleDoSom();
		
		carregaIdLayoutBalaSaindo();
		
		carregaIdLayoutBalas();
		
		setOnTouchListenerArma();
		
		setOnClickListenerMenu();
		
		setOnClickListenerGuns();
		
		setOnClickListenerSeta();
		
		setOnClickListenerDescarregar();
		
		setOnClickListenerCarregar();
		
		setOnClickListenerDestravar();
		
		//Tira medida das imagens do dicar de acordo com a resolução do Aparelho
		//(depois de carregar os ids dos indicadores)
		adaptaImagensDicaResolucaoCelular();
		
		piscaIndicadorGatilho();
		
		//Anuncio AdMob
		retornoAdMob();
	}
	
	public void tiraNomeDoAPP(){
		//Tira o Nome da Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public void tiraBarraDeStatus(){
		//Tira a Barra de Status
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);		
	}
	
	public void carregaControleVibradorCelular(){
		//Ativa o controle de Vibrator para controlar a vibração
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}
	
	public void carregaControleDoSom(){
		//Permite controlar o som nativo do dispositivo utilizando o SoundPool.
		//Sons carregados em “R.raw”(Constantes geradas a partir de sons em res/raw).
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The SoundPool allows up to 10 simultaneous streams on the music stream. When a new sound
		// needs a stream and all 10 are busy, a lower-priority one is stopped. Loading is
		// asynchronous, so a sound played before its load finishes can be silent.
		sons =  new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		somDoTiroGlock = sons.load(this, R.raw.glock, 1);
		somDoTiroCz85 = sons.load(this, R.raw.cz85, 1);
		somDoTiroBereta = sons.load(this, R.raw.bereta, 1);
		somDoTiroDesert44 = sons.load(this, R.raw.desert_eagle44, 1);
		somDoTiroDesert50 = sons.load(this, R.raw.desert_eagle50, 1);
		somDoCarregar = sons.load(this, R.raw.carregando, 1);
		somDescarregar = sons.load(this, R.raw.decarregar, 1);
		somDestravar = sons.load(this, R.raw.destravar, 1);
		somVazio = sons.load(this, R.raw.arma_vazio, 1);
		somBalaNochao = sons.load(this, R.raw.balanochao, 1);
	}
	
	public void carregaIdLayoutBalaSaindo(){
		//Cria o Id Imagem da Bala que Sai da Arma Vazia e Cheia
		imgBalaVaziaSaindo = findViewById(R.id.img_bala_vazia_saindo);
		imgBalaInteiraSaindo = findViewById(R.id.img_bala_inteira_saindo);
	}
	
	public void carregaIdLayoutBalas(){
		//Cria o Id do Linear Layout e a Id das Imagens
		layoutBalas = findViewById(R.id.linearbalas);
		imgBala1 = findViewById(R.id.bala1);
		imgBala2 = findViewById(R.id.bala2);
		imgBala3 = findViewById(R.id.bala3);
		imgBala4 = findViewById(R.id.bala4);
		imgBala5 = findViewById(R.id.bala5);
		imgBala6 = findViewById(R.id.bala6);
		imgBala7 = findViewById(R.id.bala7);
		imgBala8 = findViewById(R.id.bala8);
		imgBala9 = findViewById(R.id.bala9);
		imgBala10 = findViewById(R.id.bala10);
		imgBala11 = findViewById(R.id.bala11);
		imgBala12 = findViewById(R.id.bala12);
		imgBala13 = findViewById(R.id.bala13);
		imgBala14 = findViewById(R.id.bala14);
		imgBala15 = findViewById(R.id.bala15);
		imgBala16 = findViewById(R.id.bala16);
		imgBala17 = findViewById(R.id.bala17);
	}
	
	/**
	 * This uses imgCarregar, imgGatilho, imgDescarregar and imgDestravar, which the
	 * setOnClickListener and setOnTouchListener methods assign. If it is called before them, it
	 * throws NullPointerException. The checks are independent and match exact pixel sizes, which
	 * follow the current orientation. A screen that matches none of them keeps the backgrounds
	 * from the layout.
	 */
	public void adaptaImagensDicaResolucaoCelular(){
		//Ajusta imagens do Indicador de acordo com a resolução do celular
		Display display = getWindowManager().getDefaultDisplay();
		 DisplayMetrics metrics = new DisplayMetrics();
		 display.getMetrics(metrics);
		
		//Telas com largura de 1280 ou 2560 px
		if(metrics.widthPixels == 1280 || metrics.widthPixels == 2560){
			imgCarregar.setBackgroundResource(R.drawable.carregar_extra_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_extra_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_extra_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_extra_grande);
		}
		
		//Densidade 1.0 (800x480 px)
		if(metrics.density == 1.0 && metrics.widthPixels == 800 && metrics.heightPixels == 480){
			imgCarregar.setBackgroundResource(R.drawable.carregar_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_grande);
		}
		
		//Densidade 1.0 (854x480 px)
		if(metrics.density == 1.0 && metrics.widthPixels == 854 && metrics.heightPixels == 480){
			imgCarregar.setBackgroundResource(R.drawable.carregar_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_grande);
		}
		
		//Densidade 1.0 com largura de 1024 px
		if(metrics.density == 1.0 && metrics.widthPixels == 1024){
			imgCarregar.setBackgroundResource(R.drawable.carregar_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_grande);
		}
		
		//800x1280 px
		if(metrics.widthPixels == 800 && metrics.heightPixels == 1280){
			imgCarregar.setBackgroundResource(R.drawable.carregar_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_grande);
		}
		
		//1200x1920 px
		if(metrics.widthPixels == 1200 && metrics.heightPixels == 1920){
			imgCarregar.setBackgroundResource(R.drawable.carregar_grande);
			imgGatilho.setBackgroundResource(R.drawable.gatilho_grande);
			imgDescarregar.setBackgroundResource(R.drawable.descarregar_grande);
			imgDestravar.setBackgroundResource(R.drawable.destravar_grande);
		}

	}
	
	public void setOnTouchListenerArma(){		
		//Cria o Id da ImageView
		imgArma = findViewById(R.id.arma);
		//Cria o Id da ImageView Gatilho
		imgGatilho = findViewById(R.id.img_gatilho);
		// somTiro runs for every MotionEvent this listener receives, whatever its action.
		// Returning false leaves the event to the view's own touch handling.
		imgGatilho.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//Roda o som do tiro
				somTiro();
				return false;
			}
		});
		
	}
	
	public void setOnClickListenerSeta(){	
		//Cria o id da Seta
		imgSeta = findViewById(R.id.img_seta);
		imgSeta.setOnClickListener(new View.OnClickListener() {
			
			// idArma 0 steps the Glock sequences, and every other id steps the Beretta ones.
			// idDialogOpcoes 1 means operation frames, 2 means pictures. 0 ("Gun Start") matches
			// no case, so the arrow does nothing.
			@Override
			public void onClick(View arg0) {
				//Verifica se a idArma é Glock
				if(getIdArma() == 0){
					//Painel para os Dialogs Opções de Menu
					switch (getIdDialogOpcoes()) {
					case 1:
						imagensOperacaoArmaGlock();
						break;
					case 2:
						imagensArmaGlock();
						break;
					default:
						break;
					}
				}
				else {
					switch (getIdDialogOpcoes()) {
					case 1:
						imagensOperacaoBereta();
						break;
					case 2:
						imagensArmaBereta();
						break;					
					default:
						break;
					}
				}
					
			}
		});
	}
	
	public void setOnClickListenerMenu(){
		//Cria o id da imagem do Menu e adiciona o OnclickListener
		imgMenu = findViewById(R.id.img_menu);
		imgMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Abre o Dialog do Menu 
				showDialog(DIALOG_MENU);
			}
		});
	}
	
	public void setOnClickListenerGuns(){
		//Cria o id da imagem da guns e adiciona o OnclickListener
		img_guns = findViewById(R.id.img_guns);
		img_guns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Abre o Dialog dos Guns que o Usuario pode escolher uma arma diferente
				showDialog(DIALOG_ESCOLHER_ARMA);				
			}
		});
	}
	
	public void setOnClickListenerDescarregar(){
		//Cria o id do botão descarregar
		imgDescarregar = findViewById(R.id.img_descarregar);
		imgDescarregar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Verifica se a arma já está descarregada antes de poder executar o tiro novamente
				if(descarregouArma == false){
					descarregouArma = true;
					//Descarrega a arma escolhida pelo usuario em execução em forma de animação
					descarregaArma();
					//Para a animação do contador logo ao apertar o botão de descarregar.
					paraTodasAnimacaoIndicacao();
					//Mostra o usuario que ele precisa carregar a arma agora
					piscaIndicadorCarregar();					
				}				
			}
		});
	}
	
	public void setOnClickListenerCarregar(){
		//Cria o id do botão carregar
		imgCarregar = findViewById(R.id.img_carregar);	
		imgCarregar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//Verifica se a arma já está carregada, se o usuario ja executou os outros comandos
				//corretamente antes de executar novamente os mesmos
				if(descarregouArma == true){
					carregouArma = true;
					descarregouArma = false;
					carregaArma();
					imgCarregar.clearAnimation();
					piscaIndicadorDestravar();
				}	
			}
		});
	}
	
	public void setOnClickListenerDestravar(){
		//Cria o id do botão destravar
		imgDestravar = findViewById(R.id.img_destravar);
		imgDestravar.setOnClickListener(new View.OnClickListener() {
			
			// Destravar is the step after carregar. It acts only when the gun is not unloaded. A
			// fresh load with a full count only cocks the gun: clearing carregouArma is what lets
			// somTiro fire. Any other press ejects a live round. For example, a Glock at 17 that
			// has just been cocked: pressing again ejects one round, leaving 16 with bala17
			// hidden. A capacity other than 7, 8, 15, 16 or 17 falls to default and does nothing.
			@Override
			public void onClick(View view) {				
				//Testa antes de executar o comando de destravar se descarregou ou carregou.
				if(descarregouArma == false){					
					switch (getTotalDeBalasDaArmaEscolhida()) {
					
					case 7:
						if(carregouArma == true && 
						totalDeBalasAtual == 7){
							animationDestraveArma();
							carregouArma = false;
							imgDestravar.clearAnimation();
							piscaIndicadorGatilho();
						}
						else{
							executaDestraveArma();
						}
						break;
						
					case 8:
						if(carregouArma == true && 
						totalDeBalasAtual == 8){
							animationDestraveArma();
							carregouArma = false;
							imgDestravar.clearAnimation();
							piscaIndicadorGatilho();
						}
						else{
							executaDestraveArma();
						}
						break;
						
					case 15:
						if(carregouArma == true && 
							totalDeBalasAtual == 15){
								animationDestraveArma();
								carregouArma = false;
								imgDestravar.clearAnimation();
								piscaIndicadorGatilho();
							}
							else{
								executaDestraveArma();
							}
						break;
						
						case 16:
							if(carregouArma == true && 
							totalDeBalasAtual == 16){
							animationDestraveArma();
							carregouArma = false;
							imgDestravar.clearAnimation();
							piscaIndicadorGatilho();
							}
							else{
								executaDestraveArma();
							}
						
						break;
						
						case 17:
							if(carregouArma == true && 
							totalDeBalasAtual == 17){
							animationDestraveArma();
							carregouArma = false;
							imgDestravar.clearAnimation();
							piscaIndicadorGatilho();
							}
							else {
							
							executaDestraveArma();
							
							}
						break;

					default:
						break;
					}
				}
			}
		});
	}
	
	private void piscaIndicadorGatilho(){
		//Recebe o Indicador Piscada
    	Animation piscaGatilhoReceberAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
    			R.anim.pisca_indicador);
    	//Inicia o Indicador Piscada do Gatilho
    	imgGatilho.startAnimation(piscaGatilhoReceberAnimacao);
	}
	
	/**
	 * The count is checked again after balaInvisivel has decremented it. That way the round that
	 * empties the gun also switches the prompt from gatilho to descarregar. If the count is
	 * already 0, only the cocking animation plays and the descarregar prompt starts again.
	 */
	private void executaDestraveArma(){
		animationDestraveArma();
		if(totalDeBalasAtual > 0){
		balaInvisivel();
		mostraBalaInteiraSaindo();
		somBalaNoChao();
		}	
		if(totalDeBalasAtual == 0){
			imgGatilho.clearAnimation();			
			piscaIndicadorDescarregar();
		}
	}
	
	/**
	 * This hides the icon whose number equals the current count, then decrements the count, so
	 * icons disappear from 17 down to 1. Callers only invoke it with a count above 0. Example: at
	 * 15 it hides bala15 and leaves 14.
	 */
	private void balaInvisivel(){
		if(totalDeBalasAtual == 1){
			imgBala1.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 2){
			imgBala2.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 3){
			imgBala3.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 4){
			imgBala4.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 5){
			imgBala5.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 6){
			imgBala6.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 7){
			imgBala7.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 8){
			imgBala8.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 9){
			imgBala9.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 10){
			imgBala10.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 11){
			imgBala11.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 12){
			imgBala12.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 13){
			imgBala13.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 14){
			imgBala14.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 15){
			imgBala15.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 16){
			imgBala16.setVisibility(View.INVISIBLE);
		}
		if(totalDeBalasAtual == 17){
			imgBala17.setVisibility(View.INVISIBLE);
		}
		totalDeBalasAtual--;
	}
	
	private void mostraBalaInteiraSaindo(){
		//Mostra a Bala inteira saindo da Arma
		imgBalaInteiraSaindo.setVisibility(View.VISIBLE);
		
		Animation balaInteiraSaindoAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bala_saindo);
		imgBalaInteiraSaindo.startAnimation(balaInteiraSaindoAnimacao);
	}
	
	private void PiscaSeta(){
		//Indicador para chamar para o usuario o próximo passo
    	Animation PiscaSetaReceberAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
    			R.anim.pisca_indicador);
    	//Inicia o Indicador Piscada da Seta
    	imgSeta.startAnimation(PiscaSetaReceberAnimacao);
	}
	
	private void mostraBalaVaziaSaindo(){
		//Mostra a Bala sai da Arma Vazia
		imgBalaVaziaSaindo.setVisibility(View.VISIBLE);
		
		Animation balaVaziaSaindoAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bala_saindo);
		imgBalaVaziaSaindo.startAnimation(balaVaziaSaindoAnimacao);
	}
	
	private void piscaIndicadorDescarregar(){
		//Recebe o Indicador Piscada
    	Animation piscaIndicadorReceberAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
    			R.anim.pisca_indicador);
    	//Inicia o Indicador Piscada
    	imgDescarregar.startAnimation(piscaIndicadorReceberAnimacao);
	}
	
	private void piscaIndicadorCarregar(){
		//Recebe o Indicador Piscada
    	Animation piscaCarregarReceberAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
    			R.anim.pisca_indicador);
    	//Inicia o Indicador Piscada
    	imgCarregar.startAnimation(piscaCarregarReceberAnimacao);
	}
	
	private void piscaIndicadorDestravar(){
		//Recebe o Indicador Piscada
    	Animation piscaDestravarReceberAnimacao = AnimationUtils.loadAnimation(getApplicationContext(),
    			R.anim.pisca_indicador);
    	//Inicia o Indicador Piscada
    	imgDestravar.startAnimation(piscaDestravarReceberAnimacao);
	}
	
	/**
	 * contadorImagensAnimacao is shared by all four frame sequences. Values 0 to 15 index the 16
	 * Glock operation frames. At 16 it wraps: frame 0 is shown and the counter becomes 1. The shot
	 * sound goes with the fifth frame (index 4), and the shell sound with index 10.
	 */
	public void imagensOperacaoArmaGlock(){
		//Verifica se todas os frames da animação foram percorridos
		if(contadorImagensAnimacao <= 15){
			//Executa o som do tiro no Frame Específico
			if(contadorImagensAnimacao == 4){
				somDoTiroGlock();
			}
			if(contadorImagensAnimacao == 10){
				somBalaNoChao();
			}
			//Executa as imagens de animação segundo o Array
			imgArma.setBackgroundResource(imagensOperacaoGlock[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} else{
			contadorImagensAnimacao = 0;
			imgArma.setBackgroundResource(imagensOperacaoGlock[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} 
	}
	
	/**
	 * There are 12 Glock picture frames, indices 0 to 11. The thirteenth press shows frame 0
	 * again.
	 */
	public void imagensArmaGlock() {
		//Verifica se todas os frames da animação foram percorridos
		if (contadorImagensAnimacao <= 11) {
			imgArma.setBackgroundResource(imagensArmaGlock[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} else {
			contadorImagensAnimacao = 0;
			imgArma.setBackgroundResource(imagensArmaGlock[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		}
	}
	
	/**
	 * The Beretta operation has 17 frames, indices 0 to 16. The shot sound goes with index 1, and
	 * the shell sound with the last frame, index 16. Past 16 the sequence wraps to frame 0, as in
	 * the Glock version.
	 */
	private void imagensOperacaoBereta(){
		//Verifica se todas os frames da animação foram percorridos
		if(contadorImagensAnimacao <= 16){
			//Executa o som do tiro no Frame Específico
			if(contadorImagensAnimacao == 1){
				somDoTiroBereta();
			}
			if(contadorImagensAnimacao == 16){
				somBalaNoChao();
			}
			//Executa as imagens de animação segundo o Array
			imgArma.setBackgroundResource(imagensOperacaoBereta[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} else{
			contadorImagensAnimacao = 0;
			imgArma.setBackgroundResource(imagensOperacaoBereta[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} 
	}
	
	/**
	 * There are 14 Beretta picture frames, indices 0 to 13. After that the sequence wraps to frame
	 * 0.
	 */
	private void imagensArmaBereta(){
		//Verifica se todas os frames da animação foram percorridos
		if(contadorImagensAnimacao <= 13){
			imgArma.setBackgroundResource(imagensArmaBereta[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} else{
			contadorImagensAnimacao = 0;
			imgArma.setBackgroundResource(imagensArmaBereta[contadorImagensAnimacao]);
			contadorImagensAnimacao++;
		} 
	}
	
	/**
	 * The count is refilled to the chosen gun's capacity before the icons are redrawn. mostraBalas
	 * then shows exactly that many icons.
	 */
	private void executarSomCarregar(){
		somCarregar();
		totalDeBalasAtual = getTotalDeBalasDaArmaEscolhida();
		mostraBalas(getTotalDeBalasDaArmaEscolhida());
	}
	
	public void carregaArma(){
		//Executa a animação da arma sendo carregada segundo as escolha da arma feitas no Dialog
		executarSomCarregar();
		switch (getIdArma()) {
		case 0:
			//Retorna para a imagem de Arma Carregada do dialog
			imgArma.setBackgroundResource(R.drawable.glock);
			break;
		case 1:
			//Retorna para a imagem de Arma Carregada do dialog
			imgArma.setBackgroundResource(R.drawable.cz85);
			break;
		case 2:
			//Retorna para a imagem de Arma Carregada do dialog
			imgArma.setBackgroundResource(R.drawable.bereta_m9);
			break;
		case 3:
			//Retorna para a imagem de Arma Carregada do dialog
			imgArma.setBackgroundResource(R.drawable.desert_eagle44);
			break;
		case 4:
			//Retorna para a imagem de Arma Carregada do dialog
			imgArma.setBackgroundResource(R.drawable.desert_eagle50);
			break;
		default:
			break;
		}
	}
	
	public void descarregaArma(){
		//Executa a animação da arma sendo descarregada segundo as escolha da arma feitas no Dialog
		layoutBalas.setVisibility(View.INVISIBLE);
		somDescarregar();
		switch (getIdArma()) {
		case 0:
			//Retorna para a imagem de Arma vazia do dialog
			imgArma.setBackgroundResource(R.drawable.glock_carregar);
			break;
		case 1:
			//Retorna para a imagem de Arma vazia do dialog
			imgArma.setBackgroundResource(R.drawable.cz85_carregar);
			break;
		case 2:
			//Retorna para a imagem de Arma vazia do dialog
			imgArma.setBackgroundResource(R.drawable.bereta_m9_carregar);
			break;
		case 3:
			//Retorna para a imagem de Arma vazia do dialog
			imgArma.setBackgroundResource(R.drawable.desert_eagle44_carregar);
			break;
		case 4:
			//Retorna para a imagem de Arma vazia do dialog
			imgArma.setBackgroundResource(R.drawable.desert_eagle50_carregar);
			break;
		default:
			break;
		}
	}
	
	/**
	 * This runs after balaInvisivel, so a count of 0 here means the round just fired was the last
	 * one.
	 */
	private void spritAtirar(){
		//Para a animação do gatilho
		imgGatilho.clearAnimation();
		if(totalDeBalasAtual == 0){
			piscaIndicadorDescarregar();
		} 
		//Executa as animaçãos do tiro
		//Executa o Clão
		final ImageView flash = findViewById(R.id.flash);
		flash.setBackgroundResource(R.anim.anime_fundo_claro);
		// The cast only holds if R.anim.anime_fundo_claro is a frame-animation list. Any other
		// drawable type throws ClassCastException here.
		spriteAnimacaoAtirar = (AnimationDrawable) flash.getBackground();
		spriteAnimacaoAtirar.start();
		//Executa o Coice
		Animation coiceAnimacao = AnimationUtils.loadAnimation(this,
				R.anim.anime_arma);
		imgArma.startAnimation(coiceAnimacao);
		//Faz o Delay da Animação do Clão
		handlerAnimacaoAtirar.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//Para a animação do clão			
				spriteAnimacaoAtirar.stop();
				flash.setBackgroundResource(R.drawable.img_apoio_fundo_claro);
			}
		}, 100);
		
	}
	
	/**
	 * A shot needs three things: at least one round, the gun not unloaded, and no load still
	 * waiting to be cocked. In every other state, including right after carregar and before
	 * destravar, only the empty-trigger click plays.
	 */
	public void somTiro(){
		//Verifica se saiu da aplicação, se mantém pressionado o comando de tiro e sai em seguida
		if(saiuDaApp == false){		
			//Executa o tiro segundo a arma escolhida no Dialog
			//Executa somente se a arma tiver balas
			if(totalDeBalasAtual > 0 && descarregouArma == false
			&& carregouArma == false){
				switch (getIdArma()) {
					case 0:
						somDoTiroGlock();
						break;
						
					case 1:
						somDoTiroCz85();
						break;
						
					case 2:
						somDoTiroBereta();
						break;
						
					case 3:
						somDoTiroDesert44();
						break;
						
					case 4:
						somDoTiroDesert50();
						break;
						
					default:
						break;
				}
					
				//Executa a vibração do aparelho
				if(vibrate){					
					// The phone vibrates for 50 ms per shot. Vibrator.vibrate needs the VIBRATE
					// permission.
					vibrator.vibrate(50);
				}		     
				
				//Tira da tela a Bala segundo o total de Balas atual
				balaInvisivel();
				
				//Executa a animação da Bala Saindo da Arma
				mostraBalaVaziaSaindo();
				
				//Executa o Som dá Bala Caindo no Chão
				somBalaNoChao();
				
				//Executa o Clão ou Flash do tiro e o Coice
				spritAtirar();
			}
			else
			{
				//Se não tiver balas ira tocar o som do gatilho vazio
				somVazio();
			}
		}
	}
	
	private void somDescarregar(){
		//Som de descarregar arma
		sons.play(somDescarregar, 1, 1, 0, 0, 1.5f);
	}
	
	private void somCarregar(){
		//Som de carregar arma		
		sons.play(somDoCarregar, 1, 1, 0, 0, 1.5f);
	}
	
	public void somBalaNoChao(){
		//Som da bala no chão
		sons.play(somBalaNochao, 1, 1, 0, 0, 1.5f);
	}
	
	private void somDoTiroGlock(){
		//Som do tiro da arma Glock
		sons.play(somDoTiroGlock, 1, 1, 0, 0, 1.5f);
	}
	
	private void somDoTiroCz85(){
		//Som do tiro da arma Cz85
		sons.play(somDoTiroCz85, 1, 1, 0, 0, 1.5f);
	}
	
	private void somDoTiroBereta(){
		//Som do tiro da arma Bereta
		sons.play(somDoTiroBereta, 1, 1, 0, 0, 1.5f);
	}
	
	private void somDoTiroDesert44(){
		//Som do tiro da arma Desert 44
		sons.play(somDoTiroDesert44, 1, 1, 0, 0, 1.5f);
	}
	
	private void somDoTiroDesert50(){
		//Som do tiro da arma Desert 50
		sons.play(somDoTiroDesert50, 1, 1, 0, 0, 1.5f);
	}
	
	private void somVazio(){
		//Som do gatilho vazio
		sons.play(somVazio, 1, 1, 0, 0, 1.5f);
	}
	
	/**
	 * Only capacities 7, 8, 15, 16 and 17 have a branch. Each one shows icons 1 to N and hides the
	 * rest. Any other value makes the row visible but leaves each icon as it was.
	 */
	private void mostraBalas(int totalBalas){
		layoutBalas.setVisibility(View.VISIBLE);
		if(totalBalas == 7){
			imgBala1.setVisibility(View.VISIBLE);
			imgBala2.setVisibility(View.VISIBLE);
			imgBala3.setVisibility(View.VISIBLE);
			imgBala4.setVisibility(View.VISIBLE);
			imgBala5.setVisibility(View.VISIBLE);
			imgBala6.setVisibility(View.VISIBLE);
			imgBala7.setVisibility(View.VISIBLE);
			imgBala8.setVisibility(View.INVISIBLE);
			imgBala9.setVisibility(View.INVISIBLE);
			imgBala10.setVisibility(View.INVISIBLE);
			imgBala11.setVisibility(View.INVISIBLE);
			imgBala12.setVisibility(View.INVISIBLE);
			imgBala13.setVisibility(View.INVISIBLE);
			imgBala14.setVisibility(View.INVISIBLE);
			imgBala15.setVisibility(View.INVISIBLE);
			imgBala16.setVisibility(View.INVISIBLE);
			imgBala17.setVisibility(View.INVISIBLE);
		}
		if (totalBalas == 8) {
			imgBala1.setVisibility(View.VISIBLE);
			imgBala2.setVisibility(View.VISIBLE);
			imgBala3.setVisibility(View.VISIBLE);
			imgBala4.setVisibility(View.VISIBLE);
			imgBala5.setVisibility(View.VISIBLE);
			imgBala6.setVisibility(View.VISIBLE);
			imgBala7.setVisibility(View.VISIBLE);
			imgBala8.setVisibility(View.VISIBLE);
			imgBala9.setVisibility(View.INVISIBLE);
			imgBala10.setVisibility(View.INVISIBLE);
			imgBala11.setVisibility(View.INVISIBLE);
			imgBala12.setVisibility(View.INVISIBLE);
			imgBala13.setVisibility(View.INVISIBLE);
			imgBala14.setVisibility(View.INVISIBLE);
			imgBala15.setVisibility(View.INVISIBLE);
			imgBala16.setVisibility(View.INVISIBLE);
			imgBala17.setVisibility(View.INVISIBLE);
		}
		if (totalBalas == 15) {
			imgBala1.setVisibility(View.VISIBLE);
			imgBala2.setVisibility(View.VISIBLE);
			imgBala3.setVisibility(View.VISIBLE);
			imgBala4.setVisibility(View.VISIBLE);
			imgBala5.setVisibility(View.VISIBLE);
			imgBala6.setVisibility(View.VISIBLE);
			imgBala7.setVisibility(View.VISIBLE);
			imgBala8.setVisibility(View.VISIBLE);
			imgBala9.setVisibility(View.VISIBLE);
			imgBala10.setVisibility(View.VISIBLE);
			imgBala11.setVisibility(View.VISIBLE);
			imgBala12.setVisibility(View.VISIBLE);
			imgBala13.setVisibility(View.VISIBLE);
			imgBala14.setVisibility(View.VISIBLE);
			imgBala15.setVisibility(View.VISIBLE);
			imgBala16.setVisibility(View.INVISIBLE);
			imgBala17.setVisibility(View.INVISIBLE);
		}
		if (totalBalas == 16) {
			imgBala1.setVisibility(View.VISIBLE);
			imgBala2.setVisibility(View.VISIBLE);
			imgBala3.setVisibility(View.VISIBLE);
			imgBala4.setVisibility(View.VISIBLE);
			imgBala5.setVisibility(View.VISIBLE);
			imgBala6.setVisibility(View.VISIBLE);
			imgBala7.setVisibility(View.VISIBLE);
			imgBala8.setVisibility(View.VISIBLE);
			imgBala9.setVisibility(View.VISIBLE);
			imgBala10.setVisibility(View.VISIBLE);
			imgBala11.setVisibility(View.VISIBLE);
			imgBala12.setVisibility(View.VISIBLE);
			imgBala13.setVisibility(View.VISIBLE);
			imgBala14.setVisibility(View.VISIBLE);
			imgBala15.setVisibility(View.VISIBLE);
			imgBala16.setVisibility(View.VISIBLE);
			imgBala17.setVisibility(View.INVISIBLE);
		}
		if (totalBalas == 17) {
			imgBala1.setVisibility(View.VISIBLE);
			imgBala2.setVisibility(View.VISIBLE);
			imgBala3.setVisibility(View.VISIBLE);
			imgBala4.setVisibility(View.VISIBLE);
			imgBala5.setVisibility(View.VISIBLE);
			imgBala6.setVisibility(View.VISIBLE);
			imgBala7.setVisibility(View.VISIBLE);
			imgBala8.setVisibility(View.VISIBLE);
			imgBala9.setVisibility(View.VISIBLE);
			imgBala10.setVisibility(View.VISIBLE);
			imgBala11.setVisibility(View.VISIBLE);
			imgBala12.setVisibility(View.VISIBLE);
			imgBala13.setVisibility(View.VISIBLE);
			imgBala14.setVisibility(View.VISIBLE);
			imgBala15.setVisibility(View.VISIBLE);
			imgBala16.setVisibility(View.VISIBLE);
			imgBala17.setVisibility(View.VISIBLE);
		}	
	}
	
	public void animationDestraveArma(){
		switch (getIdArma()) {
		case 0:
			//Arma glock
			imgArma.setBackgroundResource(R.anim.anime_destrava_glock);
			// The same cast rule applies in every case: each anime_destrava resource must be a
			// frame-animation list. After 100 ms the static image of the same gun replaces the
			// animation.
			spriteAnimacaoAtirar = (AnimationDrawable) imgArma.getBackground();
			spriteAnimacaoAtirar.start();
			sons.play(somDestravar, 1, 1, 0, 0, 1.5f); //Entra o som do destravar aqui
			handlerAnimacaoAtirar.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//Quando a animação acaba volta para Glock sem animação
					spriteAnimacaoAtirar.stop();
					imgArma.setBackgroundResource(R.drawable.glock);
				}
			}, 100);
			break;
			
		case 1:
			//Arma Cz85
			imgArma.setBackgroundResource(R.anim.anime_destrava_cz85);
			spriteAnimacaoAtirar = (AnimationDrawable) imgArma.getBackground();
			spriteAnimacaoAtirar.start();
			sons.play(somDestravar, 1, 1, 0, 0, 1.5f); //Entra o som do destravar aqui
			handlerAnimacaoAtirar.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//Quando a animação acaba volta para Cz85 sem animação
					spriteAnimacaoAtirar.stop();
					imgArma.setBackgroundResource(R.drawable.cz85);
				}
			}, 100);
			break;
			
		case 2:
			//Arma Bereta
			imgArma.setBackgroundResource(R.anim.anime_destrava_bereta);
			spriteAnimacaoAtirar = (AnimationDrawable) imgArma.getBackground();
			spriteAnimacaoAtirar.start();
			sons.play(somDestravar, 1, 1, 0, 0, 1.5f); //Entra o som do destravar aqui
			handlerAnimacaoAtirar.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//Quando a animação acaba volta para Bereta sem animação
					spriteAnimacaoAtirar.stop();
					imgArma.setBackgroundResource(R.drawable.bereta_m9);
				}
			}, 100);
			break;
			
		case 3:
			//Arma Desert Eagle 44 - .44
			imgArma.setBackgroundResource(R.anim.anime_destrava_desert44);
			spriteAnimacaoAtirar = (AnimationDrawable) imgArma.getBackground();
			spriteAnimacaoAtirar.start();
			sons.play(somDestravar, 1, 1, 0, 0, 1.5f); //Entra o som do destravar aqui
			handlerAnimacaoAtirar.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//Quando a animação acaba volta para Desert44 sem animação
					spriteAnimacaoAtirar.stop();
					imgArma.setBackgroundResource(R.drawable.desert_eagle44);
				}
			}, 100);
			break;
			
		case 4:
			//Arma Desert Eagle .50
			imgArma.setBackgroundResource(R.anim.anime_destrava_desert50);
			spriteAnimacaoAtirar = (AnimationDrawable) imgArma.getBackground();
			spriteAnimacaoAtirar.start();
			sons.play(somDestravar, 1, 1, 0, 0, 1.5f); //Entra o som do destravar aqui
			handlerAnimacaoAtirar.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					//Quando a animação acaba volta para Desert50 sem animação
					spriteAnimacaoAtirar.stop();
					imgArma.setBackgroundResource(R.drawable.desert_eagle50);
				}
			}, 100);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Clearing every prompt blink ensures that only the next step's indicator blinks after this.
	 */
	private void paraTodasAnimacaoIndicacao(){
		imgSeta.clearAnimation();
		imgGatilho.clearAnimation();
		imgDestravar.clearAnimation();
		imgCarregar.clearAnimation();
		imgDescarregar.clearAnimation();
	}
	
	/**
	 * This hides the bullet row and the four prompt buttons while a picture or operation sequence
	 * is on screen.
	 */
	private void botoesIndicadorInvisiviel(){
		layoutBalas.setVisibility(View.INVISIBLE);
		imgDescarregar.setVisibility(View.INVISIBLE);
		imgCarregar.setVisibility(View.INVISIBLE);
		imgGatilho.setVisibility(View.INVISIBLE);
		imgDestravar.setVisibility(View.INVISIBLE);
	}
	
	private void botoesIndicadorVisiviel(){
		layoutBalas.setVisibility(View.VISIBLE);
		imgDescarregar.setVisibility(View.VISIBLE);
		imgCarregar.setVisibility(View.VISIBLE);
		imgGatilho.setVisibility(View.VISIBLE);
		imgDestravar.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		// With showDialog, the platform calls this only once per id and keeps the dialog. The item
		// arrays and listeners below are built that one time.
		switch (id) {
		case DIALOG_MENU:
			String[] itemsMenu = new String[] {"Rate Aplication", "More Aplication","Gun Information", "Vibrate Phone"};
			Integer[] iconsMenu = new Integer[] {R.drawable.bt_rateme, R.drawable.bt_more, R.drawable.bt_info, R.drawable.bt_vibra};
			ListAdapter adapterMenu = new ArrayAdapterComIcone(this, itemsMenu, iconsMenu);
			dialog = new AlertDialog.Builder(this)
			.setTitle("Menu")
			.setAdapter(adapterMenu, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The positions follow itemsMenu: 0 rate, 1 more apps, 2 gun information, 3
					// vibration toggle.
					switch (which) {
					case 0:
						//Rate Aplication
						//Criação de um Dialog para Exibir mensagem
						exibirAlertaRateMe();
						break;
						
					case 1:
						//More Aplication
						//Abri o Google Play na página do Publisher
						maisAppMarket();
						break;
						
					case 2:
						//Gun Information
						//Verifica qual o idArma, trocar a arma trocar o link
						//Abrir o site informativo da arma na intenet
						String link = "";
						// Ids 3 and 4 open the same page.
						switch (getIdArma()) {
						case 0:
							link = "http://en.wikipedia.org/wiki/Glock";
							break;
							
						case 1:
							link = "http://en.wikipedia.org/wiki/CZ_85";
							break;
							
						case 2:
							link = "http://en.wikipedia.org/wiki/Beretta_M9";
							break;
							
						case 3:
							link = "http://en.wikipedia.org/wiki/IMI_Desert_Eagle";
							break;
							
						case 4:
							link = "http://en.wikipedia.org/wiki/IMI_Desert_Eagle";
							break;

						default:
							break;
						}
						
						
						//Abrir internet padrão com a url
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(link));
						Principal.this.startActivity(intent);
						break;
						
					case 3:
						//Vibrate Phone
						if(vibrate){
							// The setting lives only in this field. A new instance of the activity
							// starts with vibration on again.
							vibrate = false;
							Toast.makeText(Principal.this, "Vibrate cell OFF.", Toast.LENGTH_LONG).show();
						}
						else{
							vibrate = true;
							Toast.makeText(Principal.this, "Vibrate cell ON.", Toast.LENGTH_LONG).show();
						}
						break;
					default:
						break;
					}
				}
			})
			.create();
			
			break;
			
		case DIALOG_ESCOLHER_ARMA:			
			//Criação do Dialog para escolher a arma clicando no botão .Guns 
			String[] items = new String[] {"Glock", "CZ 85", "Beretta", "Desert Eagle .44", "Desert Eagle .50"};
			Integer[] icons = new Integer[] {R.drawable.glock_nini, R.drawable.cz85_mini, R.drawable.bereta_mini, R.drawable.desert_eagle44_mini, R.drawable.desert_eagle50_mini};
			ListAdapter adapter = new ArrayAdapterComIcone(this, items, icons);
			dialog = new AlertDialog.Builder(this)
			.setTitle("Choose the Gun")
			.setAdapter(adapter, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					// The list position becomes idArma (0 to 4), and each position has a fixed
					// capacity: 17, 16, 15, 8, 7. Only the Glock (0) and the Beretta (2) open the
					// options dialog.
					case 0:						
						imgArma.setBackgroundResource(R.drawable.glock);
						setTotalDeBalasDaArmaEscolhida(17);
						mostraBalas(totalDeBalasDaArmaEscolhida);	
						// The options dialog reads getIdArma when the user clicks an item. By then
						// setIdArma below has already stored the new gun.
						showDialog(DIALOG_OPCOES_ARMA);
						break;
					case 1:						
						imgArma.setBackgroundResource(R.drawable.cz85);
						setTotalDeBalasDaArmaEscolhida(16);						
						mostraBalas(totalDeBalasDaArmaEscolhida);						
						break;
						
					case 2:						
						imgArma.setBackgroundResource(R.drawable.bereta_m9);
						setTotalDeBalasDaArmaEscolhida(15);
						mostraBalas(totalDeBalasDaArmaEscolhida);
						showDialog(DIALOG_OPCOES_ARMA);
						break;
						
					case 3:						
						imgArma.setBackgroundResource(R.drawable.desert_eagle44);
						setTotalDeBalasDaArmaEscolhida(8);
						mostraBalas(totalDeBalasDaArmaEscolhida);						
						break;
						
					case 4:						
						imgArma.setBackgroundResource(R.drawable.desert_eagle50);
						setTotalDeBalasDaArmaEscolhida(7);
						mostraBalas(totalDeBalasDaArmaEscolhida);						
						break;
					default:
						break;
					}				
					// This resets the state for the chosen gun. Both flags are cleared and the
					// count is refilled, so the gun can fire at once without going through
					// descarregar and carregar.
					setIdArma(which);
					//Mostra os indicadores de carregar basico
					botoesIndicadorVisiviel();
					//Para todo tipo de animação
					paraTodasAnimacaoIndicacao();
					//Conserta o Id ao escolher a arma novamente
					carregouArma = false;
					descarregouArma = false;
					//Mostra o Indicador Gatilho pois a arma já foi escolhida
					piscaIndicadorGatilho();
					//remove a imagem da seta
					imgSeta.setVisibility(View.INVISIBLE);
					//Reseta o total de balas para a arma escolhida
					totalDeBalasAtual = getTotalDeBalasDaArmaEscolhida();
				}
			})
			.create();
			
			break;
			
		// The positions follow itemsOpcoesArma: 0 start, 1 operation, 2 pictures.
		case DIALOG_OPCOES_ARMA:
			String[] itemsOpcoesArma = new String[] {"Gun Start", "Gun Operation",
					"Gun Pictures"};
			Integer[] iconsOpcoesArma = new Integer[] {R.drawable.play_gun,
					R.drawable.guns_operation, R.drawable.fotos_arma};
			
			ListAdapter adapterOpcoesArma = new ArrayAdapterComIcone(this, itemsOpcoesArma,
					iconsOpcoesArma);
			dialog = new AlertDialog.Builder(this).setTitle("Choose the Opition")
			.setAdapter(adapterOpcoesArma, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int whichOpcoes) {
					//Seta o ID ao que clicar no Dialog das Opções
					setIdDialogOpcoes(whichOpcoes);
					switch (whichOpcoes) {
					// Resetting the counter to 0 first makes the sequence start at frame 0. The
					// call shows that frame and leaves the counter at 1, so the first arrow press
					// shows frame 1. The indicators stay hidden until a gun is chosen again,
					// because only the gun dialog calls botoesIndicadorVisiviel.
					case 1:
						//Verifica qual a arma escolhida para executar a animação correspondente
						if (getIdArma() == 0) {
							setContadorImagensAnimacao(0);
							//Tira todas as animações de indicação ao iniciar a Operação
							paraTodasAnimacaoIndicacao();
							//Tira as imagens do indicador ao Iniciar a Operação
							botoesIndicadorInvisiviel();
							imagensOperacaoArmaGlock();	
							//Mostra a seta na tela
							imgSeta.setVisibility(View.VISIBLE);
							//Executa a animação de piscar da seta indicadora
							PiscaSeta();
						}
						else {
							setContadorImagensAnimacao(0);
							//Tira todas as animações de indicação ao iniciar a Operação
							paraTodasAnimacaoIndicacao();
							//Tira as imagens do indicador ao Iniciar a Operação
							botoesIndicadorInvisiviel();
							imagensOperacaoBereta();
							//Mostra a seta na tela
							imgSeta.setVisibility(View.VISIBLE);
							//Executa a animação de piscar da seta indicadora
							PiscaSeta();
						}
						
						break;
					case 2:
						//Verifica qual a arma escolhida para executar a imagem acima do fundo da arma
						if (getIdArma() == 0) {
							setContadorImagensAnimacao(0);
							//Tira todas as animações de indicação ao iniciar a Operação
							paraTodasAnimacaoIndicacao();
							//Tira as imagens do indicador ao Iniciar a Operação
							botoesIndicadorInvisiviel();
							imagensArmaGlock();
							//Mostra a seta na tela
							imgSeta.setVisibility(View.VISIBLE);
							//Executa a animação de piscar da seta indicadora
							PiscaSeta();
						}
						else {
							setContadorImagensAnimacao(0);
							//Tira todas as animações de indicação ao iniciar a Operação
							paraTodasAnimacaoIndicacao();
							//Tira as imagens do indicador ao Iniciar a Operação
							botoesIndicadorInvisiviel();
							imagensArmaBereta();
							//Mostra a seta na tela
							imgSeta.setVisibility(View.VISIBLE);
							//Executa a animação de piscar da seta indicadora
							PiscaSeta();
						}
						
						break;
					default:
						break;
					}
				}
			})
			.create();
			
			break;

		default:
			break;
		}
		
		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the back key, so it does not close the activity. The activity
		// finishes only through Yes in the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exibirAlertaSair();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void exibirAlertaSair() {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setIcon(R.drawable.icon);
		alerta.setTitle("Are you sure you want to quit?");
		alerta.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Define a acao do botao positivo (SIM)
				Principal.this.finish();

			}
		});

		alerta.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alerta.show();
		
	}	
	
	private void maisAppMarket(){
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:Solberen"));
		startActivity(intent);
	}
	
	public void exibirAlertaRateMe() {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setIcon(R.drawable.bt_rateme);
		alerta.setTitle("Thanks for choosing our app!");
		alerta.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String appPackageName = "com.solberen.pistolasimulador";
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				startActivity(rate);
			}
		});

		alerta.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alerta.show();
	}

	public int getIdArma() {
		return idArma;
	}

	public void setIdArma(int idArma) {
		this.idArma = idArma;
	}

	public int getTotalDeBalasDaArmaEscolhida() {
		return totalDeBalasDaArmaEscolhida;
	}

	public void setTotalDeBalasDaArmaEscolhida(int totalDeBalasDaArmaEscolhida) {
		this.totalDeBalasDaArmaEscolhida = totalDeBalasDaArmaEscolhida;
	}

	public int getIdDialogOpcoes() {
		return idDialogOpcoes;
	}

	public void setIdDialogOpcoes(int idDialogOpcoes) {
		this.idDialogOpcoes = idDialogOpcoes;
	}

	public int getContadorImagensAnimacao() {
		return contadorImagensAnimacao;
	}

	public void setContadorImagensAnimacao(int contadorImagensAnimacao) {
		this.contadorImagensAnimacao = contadorImagensAnimacao;
	}
	
	private void retornoAdMob(){
		// Any exception during banner setup, including a missing admob layout, is logged and
		// swallowed here, so onCreate still finishes.
		try {
			//Cria o banner do AdMob e adiciona ao layout
			adView = new AdView(this);
			// Size and unit id are set before loadAd. The ad request depends on both.
			adView.setAdSize(AdSize.BANNER);

			adView.setAdUnitId(AD_UNIT_ID);
			LinearLayout layout = findViewById(R.id.admob);
			layout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ADMOB", "ERRO retornoAdMob()");
		}
	}
	
	//Marca que o usuario saiu da aplicação, para que somTiro não atire
	@Override
	protected void onPause() {
		super.onPause();
		saiuDaApp = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		saiuDaApp = false;
	}
	
	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// adView can be null if the AdView constructor failed in retornoAdMob. The banner is
		// destroyed and the sound pool released before super.onDestroy.
		if (adView != null) {
			adView.destroy();
		}
		sons.release();
		super.onDestroy();
	}
}
