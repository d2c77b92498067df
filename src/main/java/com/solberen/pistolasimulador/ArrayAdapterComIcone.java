/*
 * Lists strings in a dialog with the platform select_dialog_item row, adding to each row's text a
 * left-hand drawable taken by position from a parallel array of resource ids.
 */
package com.solberen.pistolasimulador;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter dos Dialogs: cada linha mostra o texto do item com o seu ícone ao lado.
 */
public class ArrayAdapterComIcone extends ArrayAdapter<String>{
	
	/**
	 * Must hold a drawable id for every item position, or getView fails on the missing index.
	 */
	private Integer[] icones;
	
	public ArrayAdapterComIcone(Context context, String[] itens, Integer[] icones) {
		super(context, android.R.layout.select_dialog_item, android.R.id.text1, itens);
		this.icones = icones;
	}
	
	@Override
	public View getView(int posicao, View convertView, ViewGroup parent) {
		//Coloca o ícone do item à esquerda do texto
		TextView texto = (TextView) super.getView(posicao, convertView, parent);
		texto.setCompoundDrawablesWithIntrinsicBounds(icones[posicao], 0, 0, 0);
		texto.setCompoundDrawablePadding(16);
		return texto;
	}
}
