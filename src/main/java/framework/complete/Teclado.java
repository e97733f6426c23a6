/*
 * Tracks which keys are held and queues key presses as reusable event objects taken from a pool.
 * Android calls onKey, which records each press or release in Pulsadas and appends it to
 * bufferTeclas. getKeyEvents recycles the previous batch, then moves the buffered events into the
 * returned list. Both methods lock on the instance.
 */
package framework.complete;

import android.view.View;

import framework.Input;
import framework.Pool;

import java.util.ArrayList;
import java.util.List;

public class Teclado implements View.OnKeyListener{
    /**
     * Indexed by key code, but only codes 1 to 127 are ever written.
     */
    public boolean[] Pulsadas = new boolean[128]; // boleanos
    List<Input.KeyEvent> bufferTeclas = new ArrayList<Input.KeyEvent>();
    List<Input.KeyEvent> teclasPulsadas = new ArrayList<Input.KeyEvent>();
    Pool<Input.KeyEvent> poolTeclas;

    public Teclado(View view) {
        Pool.FabricaObjetos<Input.KeyEvent> Fabrica = new Pool.FabricaObjetos<Input.KeyEvent>() {
            @Override
            public Input.KeyEvent crearObjeto() {
                return new Input.KeyEvent();
            }
        };
        poolTeclas = new Pool<Input.KeyEvent>(Fabrica,100);
        // The view must hold focus, even in touch mode, for key events to reach this listener.
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // ACTION_MULTIPLE events are neither recorded nor consumed.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        synchronized (this) {
            Input.KeyEvent evento = poolTeclas.nuevoObjeto();
            evento.codigo = keyCode;
            // Keys that produce no character give 0 here.
            evento.caracter = (char) event.getUnicodeChar();
            if(event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                // tipo is 0 for a press and 1 for a release.
                evento.tipo = 0;
                if (keyCode>0 && keyCode<128)
                    Pulsadas[keyCode] = true;
            }
            if(event.getAction() == android.view.KeyEvent.ACTION_UP) {
                evento.tipo = 1;
                if (keyCode>0 && keyCode<128)
                    Pulsadas[keyCode] = false;
            }
            bufferTeclas.add(evento);
        }
        // Returning false leaves the event unconsumed, so the view's normal handling still runs.
        return false;
    }

    public boolean teclaPulsada(int codigo) {
        // Code 0 is in range but never set, so it always reads false.
        if (codigo<0 || codigo>127)
            return false;
        return Pulsadas[codigo];
    }

    /**
     * Events returned by the previous call are passed back to poolTeclas first, so the returned
     * list and its events stay valid only until the next call.
     */
    public List<Input.KeyEvent> getKeyEvents() {
        synchronized (this) {
            int longitud = teclasPulsadas.size();
            for (int i = 0; i < longitud; i++)
                poolTeclas.agregar(teclasPulsadas.get(i));
            teclasPulsadas.clear();
            teclasPulsadas.addAll(bufferTeclas);
            bufferTeclas.clear();
            return teclasPulsadas;
        }

    }
}
