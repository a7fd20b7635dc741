/*
 * Carries a list of category entries under a header and body layout. SYS_HEAD holds a RET code and
 * message, and MSG_BODY wraps a Result that holds the DANGER_INSPECT_TYPE list of text/value
 * pairs. The setters keep the references they receive, so a caller that later changes a list it
 * passed in also changes what this object returns.
 */
package com.alviria.spms.entity;

import java.util.List;

public class NewPatrolCategoryResponse {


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


	public static class SYSHEADBean {


		private RETBean RET;


		public RETBean getRET() {
			return RET;
		}


		public void setRET(RETBean rET) {
			RET = rET;
		}


		public static class RETBean {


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

	public static class MSGBODYBean {

		private ResultBean Result;

		public ResultBean getResult() {
			return Result;
		}

		public void setResult(ResultBean Result) {
			this.Result = Result;
		}

		public static class ResultBean {
			/**
			 * Null until set, and distinct from an empty list. Callers that iterate it must tell
			 * the two cases apart.
			 */
			private List<DANGERINSPECTTYPEBean> DANGER_INSPECT_TYPE;

			public List<DANGERINSPECTTYPEBean> getDANGER_INSPECT_TYPE() {
				return DANGER_INSPECT_TYPE;
			}

			public void setDANGER_INSPECT_TYPE(List<DANGERINSPECTTYPEBean> DANGER_INSPECT_TYPE) {
				this.DANGER_INSPECT_TYPE = DANGER_INSPECT_TYPE;
			}

			/**
			 * Each entry pairs two strings, text and value. No check is made for uniqueness, so
			 * duplicate values in the list are kept as they are.
			 */
			public static class DANGERINSPECTTYPEBean {

				private String text;
				private String value;

				public String getText() {
					return text;
				}

				public void setText(String text) {
					this.text = text;
				}

				public String getValue() {
					return value;
				}

				public void setValue(String value) {
					this.value = value;
				}
			}
		}
	}
}
