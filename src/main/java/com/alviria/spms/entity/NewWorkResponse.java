/*
 * Holds one work arrangement and a list of finish entries, under a header that carries a RET code
 * and message. The outer class and each nested bean implement Serializable, so a whole instance
 * can be written with Java serialization as long as the list it holds is serializable too. Values
 * are stored and returned by reference, with no parsing or checks. The body's two parts are
 * independent fields, and no method links list entries to the arrangement.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation only silences the compiler warning about a missing serialVersionUID. The JVM
 * therefore computes one from the class shape, and adding or removing a field changes it, so data
 * serialized before such a change can no longer be read back.
 */
@SuppressWarnings("serial")
public class NewWorkResponse implements Serializable {


	private SYSHEADBean SYS_HEAD;
	private MSGBODYBean MSG_BODY;


	public SYSHEADBean getSYS_HEAD() {
		return SYS_HEAD;
	}


	public void setSYS_HEAD(SYSHEADBean sYS_HEAD) {
		SYS_HEAD = sYS_HEAD;
	}


	public MSGBODYBean getMSG_BODY() {
		return MSG_BODY;
	}


	public void setMSG_BODY(MSGBODYBean mSG_BODY) {
		MSG_BODY = mSG_BODY;
	}


	public static class SYSHEADBean implements Serializable {


		private RETBean RET;


		public RETBean getRET() {
			return RET;
		}


		public void setRET(RETBean rET) {
			RET = rET;
		}


		public static class RETBean implements Serializable {


			private String RET_CODE;
			private String RET_MSG;


			public String getRET_CODE() {
				return RET_CODE;
			}


			public void setRET_CODE(String rET_CODE) {
				RET_CODE = rET_CODE;
			}


			public String getRET_MSG() {
				return RET_MSG;
			}


			public void setRET_MSG(String rET_MSG) {
				RET_MSG = rET_MSG;
			}
		}
	}

	public static class MSGBODYBean implements Serializable {
		private WorkArrangementBean workArrangement;
		/**
		 * Serializing the response also serializes this list, so the List implementation stored
		 * here must itself be Serializable (ArrayList is, for example), or writing fails with
		 * NotSerializableException.
		 */
		private List<FinishListBean> finishList;

		public WorkArrangementBean getWorkArrangement() {
			return workArrangement;
		}

		public void setWorkArrangement(WorkArrangementBean workArrangement) {
			this.workArrangement = workArrangement;
		}

		public List<FinishListBean> getFinishList() {
			return finishList;
		}

		public void setFinishList(List<FinishListBean> finishList) {
			this.finishList = finishList;
		}

		/**
		 * Three strings per entry. workArrangementNo and planFinishDate share names with fields of
		 * WorkArrangementBean, but they are set separately and nothing keeps them equal.
		 */
		public static class FinishListBean implements Serializable {

			private String planFinishDate;
			private String workArrangementNo;
			private String workingPerson;

			public String getPlanFinishDate() {
				return planFinishDate;
			}

			public void setPlanFinishDate(String planFinishDate) {
				this.planFinishDate = planFinishDate;
			}

			public String getWorkArrangementNo() {
				return workArrangementNo;
			}

			public void setWorkArrangementNo(String workArrangementNo) {
				this.workArrangementNo = workArrangementNo;
			}

			public String getWorkingPerson() {
				return workingPerson;
			}

			public void setWorkingPerson(String workingPerson) {
				this.workingPerson = workingPerson;
			}
		}

		/**
		 * All nine values are strings, including planFinishDate, waType and waUrgency, so no date
		 * or enumeration parsing happens when they are set.
		 */
		public static class WorkArrangementBean implements Serializable {

			private String accountabilityUnitNo;
			private String planFinishDate;
			private String uploadFileNo;
			private String waName;
			private String waPersonLiable;
			private String waType;
			private String waUrgency;
			private String workArrangementNo;
			private String workDesc;

			public String getAccountabilityUnitNo() {
				return accountabilityUnitNo;
			}

			public void setAccountabilityUnitNo(String accountabilityUnitNo) {
				this.accountabilityUnitNo = accountabilityUnitNo;
			}

			public String getPlanFinishDate() {
				return planFinishDate;
			}

			public void setPlanFinishDate(String planFinishDate) {
				this.planFinishDate = planFinishDate;
			}

			public String getUploadFileNo() {
				return uploadFileNo;
			}

			public void setUploadFileNo(String uploadFileNo) {
				this.uploadFileNo = uploadFileNo;
			}

			public String getWaName() {
				return waName;
			}

			public void setWaName(String waName) {
				this.waName = waName;
			}

			public String getWaPersonLiable() {
				return waPersonLiable;
			}

			public void setWaPersonLiable(String waPersonLiable) {
				this.waPersonLiable = waPersonLiable;
			}

			public String getWaType() {
				return waType;
			}

			public void setWaType(String waType) {
				this.waType = waType;
			}

			public String getWaUrgency() {
				return waUrgency;
			}

			public void setWaUrgency(String waUrgency) {
				this.waUrgency = waUrgency;
			}

			public String getWorkArrangementNo() {
				return workArrangementNo;
			}

			public void setWorkArrangementNo(String workArrangementNo) {
				this.workArrangementNo = workArrangementNo;
			}

			public String getWorkDesc() {
				return workDesc;
			}

			public void setWorkDesc(String workDesc) {
				this.workDesc = workDesc;
			}
		}
	}
}
