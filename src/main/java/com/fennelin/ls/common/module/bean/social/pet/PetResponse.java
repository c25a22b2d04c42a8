/*
 * Carries one pet's profile. It checks that a name is set and takes the gender label from the
 * shared constants.
 */
package com.fennelin.ls.common.module.bean.social.pet;

import android.text.TextUtils;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.module.bean.CommonResponse;

import java.io.Serializable;

public class PetResponse extends CommonResponse {
	
	public PetInfo pet;
	
	public static class PetInfo implements Serializable {
		private static final long serialVersionUID = 2305430218798873901L;
		public String petName = "";
		public int petGender;
		public String petType = "";
		public String petFavoriteFood = "";
		public String petAge = "";
		public String petHobby = "";
		public int id;
		
		/**
		 * The empty constructor keeps the empty-string defaults. The full one sets each field as
		 * passed, so null arguments replace those defaults.
		 */
		public PetInfo(){}
		public PetInfo(String petName, 
				int petGender, 
				String petType, 
				String petFavoriteFood, 
				String petAge, 
				String petHobby,
				int petId) {
			this.petName = petName;
			this.petGender = petGender;
			this.petType = petType;
			this.petFavoriteFood = petFavoriteFood;
			this.petAge = petAge;
			this.petHobby = petHobby;
			this.id = petId;
		}
		
		public boolean hasVal() {
			return !TextUtils.isEmpty(petName);
		}
		/**
		 * Passes the int petGender to CommonConstants.getGenderName for display.
		 */
		public String getGenderStr() {
			return CommonConstants.getGenderName(petGender);
		}
	}
	
}
