package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase Singleton que maneja las operaciones de domicilios.
 */
public class DeliveryManager {

	/* **************************** VARIABLES ******************************** */

	/**
	 * Instancia del patron singleton de esta clase
	 */
	private static DeliveryManager instance;

	/**
	 * Instancia usada para contener el temporizador
	 */
	private CountDownTimer mTimer;

	/**
	 * Tiempo restante del timer.
	 */
	private long currentTime;

	/**
	 * Tiempo de cada ciclo del temporizador
	 */
	private long countTick = 1000;

	/**
	 * Variable usada para determinar la informacion de configuracion del backend de domicilios
	 */
	public DelConfig config;

	/**
	 * Lista de productos en la orden del usuario
	 */
	private List<ProductOrder> currentPurchase;

	/* **************************** CONSTRUCTORS ******************************* */

	/**
	 * Constructor para el patron singleton
	 */
	protected DeliveryManager() {

	}

	/* ************************ GETTERS AND SETTERS **************************** */

	/**
	 * Metodo que permite recuperar la instancia activa del patron sigleton
	 *
	 * @return instance - objeto de instancia activa.
	 */
	public static DeliveryManager getInstance() {
		// Created on the first call; every caller then shares this instance with its purchase,
		// config and timer state.
		if (DeliveryManager.instance == null) {
			DeliveryManager.instance = new DeliveryManager();
		}
		return instance;
	}

	/**
	 * Obtiene el total de productos en la orden actual
	 * @return Cantidad de productos
	 */
	public int getCountPurchase() {
		// Sums quantities, not lines: orders of 2 and 3 units give 5.
		if(currentPurchase == null){
			return 0;
		}
		int count = 0;
		for (int i = 0; i< currentPurchase.size(); i++) {
			count += currentPurchase.get(i).count;
		}
		return count;
	}

	public void addProduct(int count, Product product, String comments){
		// Does nothing until initPurchase has created the list.
		if(currentPurchase == null){
			return;
		}
		ProductOrder productOrder = new ProductOrder(product, count, comments);
		currentPurchase.add(productOrder);
	}

	public void removeProduct(Product product){
		if(currentPurchase == null){
			return;
		}
		// Removes only the first order with this product; Product does not override equals, so the
		// match is by reference.
		for (int i = 0; i< currentPurchase.size(); i++) {
			if (currentPurchase.get(i).product.equals(product)){
				currentPurchase.remove(i);
				break;
			}
		}
	}

	public void initPurchase() {
		// The old list is emptied before being replaced, so a caller still holding it from
		// getCurrentPurchase sees it empty.
		if(currentPurchase != null){
			currentPurchase.clear();
		}
		currentPurchase = new ArrayList<>();
	}

	public List<ProductOrder> getCurrentPurchase() {
		return currentPurchase;
	}

	public double calculateTotal(){
		if(currentPurchase == null){
			return 0;
		}
		double total = 0;
		for (int i = 0; i< this.currentPurchase.size(); i++) {
			ProductOrder order = this.currentPurchase.get(i);
			// A price of "12500" with count 2 adds 25000; a null or non-numeric price makes that
			// line add nothing instead of failing the total.
			try {
				double value = Double.parseDouble(order.product.value);
				total += (value*order.count);
			}catch (Exception e){
			}
		}
		return total;
	}
	/* ***************************** METHODS ******************************* */

	public double getDeliveryCharge() {
		double total = calculateTotal();
		double charge = 0;
		// The charge applies only when the total is strictly below deliveryValueMin: total 30000,
		// minimum 50000, value 5000 gives 5000; total 50000 gives 0. A null config or an
		// unparseable amount gives 0.
		try {
			if(total < Double.parseDouble(config.deliveryValueMin)){
				charge = Double.parseDouble(config.deliveryValue);
			}
		}catch (Exception e){

		}
		return charge;
	}

	/**
	 * Inicia el temporizador; al terminar vuelve a la navegacion principal
	 * con el aviso de tiempo agotado y cierra la actividad dada.
	 *
	 * @param launchTimerActivity actividad desde la que se lanza el aviso
	 * @param timeInterval duracion del temporizador en milisegundos
	 */
	public void startTimer(final Activity launchTimerActivity, final long timeInterval) {
		// An earlier timer still running is cancelled, so only this one can fire.
		stopTimer();
        // countTick is 1000, so the remaining millis read by getCurrentTime update about once per
        // second.
        mTimer = new CountDownTimer(timeInterval, countTick) {

			@Override
			public void onTick(long millis) {
				currentTime = millis;
			}

			@Override
			public void onFinish() {
				currentTime = 0;
				boolean finishActivity = false;

				// With a null activity the timer only resets currentTime to 0 and opens nothing.
				if(launchTimerActivity != null){
					finishActivity = true;
					Intent intent = new Intent(launchTimerActivity, ClubMainNavigationActivity.class);
					// NEW_TASK with CLEAR_TOP brings back the main navigation and clears
					// activities above it; the extra makes it show the timeout notice.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.DIALOG_DELIVERY_TIMEOUT);
					launchTimerActivity.startActivity(intent);
				}

				if(finishActivity){
					launchTimerActivity.finish();
				}
			}

			
		}.start();
	}

    /**
     * Cancels only the latest timer; currentTime keeps its last value.
     */
    public void stopTimer(){
        if(mTimer != null){
            mTimer.cancel();
        }
    }
	
	/**
	 * Obtiene el tiempo restante del timer.
	 * @return tiempo
	 */
	public synchronized long getCurrentTime() {
		return currentTime;
	}
}
